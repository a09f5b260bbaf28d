/*
 * Part of the backend stand-in (see Backend): login, logout and forgot password.
 */
package backend;

import java.util.Map;

class AuthApi {

    static void register(Backend backend) {
        backend.route("login", request -> {
            Map<String, Object> user = backend.data.find("users", "username", request.get("username"));
            if (user == null || !String.valueOf(user.get("password")).equals(request.get("password"))) {
                throw new Backend.Failure("Invalid username or password");
            }
            Map<String, Object> reply = Backend.ok("login Successfull");
            Map<String, Object> userdata = Data.pick(user, "user_id", "type", "u_id", "username", "email");
            userdata.put("s", backend.openSession(String.valueOf(user.get("user_id"))));
            reply.put("userdata", userdata);
            return reply;
        });
        backend.route("logout", request -> {
            request.session();
            backend.sessions.remove(request.get("s"));
            return Backend.ok("Logout Successfully");
        });
        backend.route("api_ci/admin/ForgotPassword", request -> {
            if (backend.data.find("users", "email", request.get("email")) == null) {
                throw new Backend.Failure("Email id is not registered");
            }
            return Backend.ok("Password reset link sent to your email");
        });
    }
}
