/*
 * Empty class with no fields, methods or behaviour.
 */
package com.zalreren.mmtcs.mmtcsportal.user.modal;

public class UserTest {

}
