/*
 * Part of the backend stand-in (see Backend): the admin's own profile, password and bank details,
 * access keys (list, details, used / unused) and tasks assigned to users.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AdminAccountApi {

    static void register(Backend backend) {
        backend.route("view_profile", request -> {
            Map<String, Object> reply = Backend.ok("Profile");
            reply.put("userdata", Data.pick(request.session(), "username", "u_id", "email", "img_url"));
            return reply;
        });
        backend.route("api_ci/admin/edit_adminprofile", request -> {
            Map<String, Object> user = request.session();
            String username = request.get("username").trim();
            if (username.isEmpty() || request.get("email").trim().isEmpty()) {
                throw new Backend.Failure("Enter name and email");
            }
            Map<String, Object> other = backend.data.find("users", "username", username);
            if (other != null && other != user) {
                throw new Backend.Failure("Username already exists");
            }
            user.put("username", username);
            user.put("email", request.get("email").trim());
            String photo = request.save("profile_pic");
            if (photo != null) {
                user.put("img_url", photo);
            }
            return Backend.ok("Profile updated successfully");
        });
        backend.route("api_ci/admin/change_password", request -> {
            Map<String, Object> user = request.session();
            String newPassword = request.get("new_password");
            if (!String.valueOf(user.get("password")).equals(request.get("old_password"))) {
                throw new Backend.Failure("Old password is wrong");
            } else if (newPassword.length() < 6) {
                throw new Backend.Failure("Password must have 6 or more characters");
            } else if (!newPassword.equals(request.get("confirm_password"))) {
                throw new Backend.Failure("Password doesn't match");
            }
            user.put("password", newPassword);
            return Backend.ok("Password changed successfully");
        });
        // The admin's bank screen reads its details from this path, sending no profile_id; with a
        // profile_id it asks for that user's payment releases (UsersApi, registered before).
        Backend.Handler releases = backend.routes.get("api_ci/admin/userpayment_release");
        backend.route("api_ci/admin/userpayment_release", request -> {
            if (request.fields.containsKey("profile_id")) {
                return releases.handle(request);
            }
            Map<String, Object> user = request.session();
            Map<String, Object> reply = Backend.ok("Bank details");
            reply.put("userbank_details", bankDetails(backend, user));
            return reply;
        });
        backend.route("api_ci/admin/edit_adminbank_details", request -> {
            Map<String, Object> user = request.session();
            String bank = request.get("bank_name").trim();
            String cheque = request.get("cheque_no").trim();
            if (bank.isEmpty() || cheque.isEmpty()) {
                throw new Backend.Failure("Enter bank name and cheque number");
            }
            Map<String, Object> row = backend.data.find("admin_bank", "user_id", String.valueOf(user.get("user_id")));
            if (row == null) {
                row = backend.data.insert("admin_bank", "id", new LinkedHashMap<>());
                row.put("user_id", user.get("user_id"));
            }
            row.put("bank_nm", bank);
            row.put("cheque_no", cheque);
            Map<String, Object> reply = Backend.ok("Bank details updated");
            reply.put("userbank_details", bankDetails(backend, user));
            return reply;
        });
        backend.route("accesskey_list", request -> {
            request.session();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : backend.data.table("access_keys")) {
                items.add(Data.pick(accessKey(backend, row), "id", "access_key", "assigned_to", "used_username"));
            }
            Map<String, Object> reply = Backend.ok("Access keys");
            reply.put("accesskey_list_list_data", Data.page(items, request.get("offset"), request.get("key"),
                    "access_key", "assigned_to", "used_username"));
            return reply;
        });
        backend.route("view_accesskeyinfo", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("access_keys", "id", request.get("access_id"));
            if (row == null) {
                throw new Backend.Failure("Access key not found");
            }
            Map<String, Object> key = accessKey(backend, row);
            Map<String, Object> reply = Backend.ok("Access key details");
            reply.put("view_accesskeyinfo_data", Data.pick(key, "id", "access_key", "assigned_to", "status",
                    "assign_centerName", "assign_userEmailid", "assign_userCity", "used_username", "created_date"));
            return reply;
        });
        backend.route("accesskey_used_unused", request -> {
            request.session();
            String type = request.get("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : backend.data.table("access_keys")) {
                if (type.isEmpty() || type.equals(row.get("status"))) {
                    Map<String, Object> key = accessKey(backend, row);
                    key.put("centername", key.get("assign_centerName"));
                    key.put("usercity", key.get("assign_userCity"));
                    key.put("username", key.get("used_username"));
                    items.add(Data.pick(key, "id", "access_key", "status", "centername", "assigned_to",
                            "assign_userEmailid", "usercity", "used_user_id", "username", "created_date"));
                }
            }
            Map<String, Object> reply = Backend.ok("Access keys");
            reply.put("business_analysis", Data.page(items, request.get("offset"), request.get("key"),
                    "access_key", "assigned_to", "username"));
            return reply;
        });
        backend.route("display_task_list", request -> {
            request.session();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> task : backend.data.table("tasks")) {
                Map<String, Object> item = Data.pick(task, "task", "task_status");
                item.put("username", username(backend, task.get("user_id")));
                items.add(item);
            }
            Map<String, Object> reply = Backend.ok("Tasks");
            reply.put("display_assign_data", Data.page(items, request.get("offset"), request.get("key"), "username", "task"));
            return reply;
        });
        // The app sends no session with this call, so it can't be checked.
        backend.route("assign_task_user_list", request -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> user : backend.data.where("users", "type", "user")) {
                users.add(Data.pick(user, "user_id", "username"));
            }
            Map<String, Object> reply = Backend.ok("Users");
            reply.put("user_list", users);
            return reply;
        });
        backend.route("assign_task", request -> {
            request.session();
            Map<String, Object> user = backend.data.find("users", "user_id", request.get("assign_user_id"));
            String text = user == null || !"user".equals(user.get("type")) ? "Select a user"
                    : request.get("assign_task").trim().isEmpty() ? "Enter the task" : null;
            if (text != null) {
                // The app reads assign_task on every reply.
                Map<String, Object> reply = Backend.error(new Backend.Failure(text));
                reply.put("assign_task", text);
                return reply;
            }
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("user_id", user.get("user_id"));
            task.put("task", request.get("assign_task").trim());
            task.put("task_status", "0");
            backend.data.insert("tasks", "task_id", task);
            Map<String, Object> reply = Backend.ok("Task assigned");
            reply.put("assign_task", "Task assigned successfully");
            return reply;
        });
    }

    /** The admin's bank name and cheque number as the one-element list the app reads. */
    private static List<Map<String, Object>> bankDetails(Backend backend, Map<String, Object> user) {
        Map<String, Object> row = backend.data.find("admin_bank", "user_id", String.valueOf(user.get("user_id")));
        return Collections.singletonList(Data.pick(row == null ? new LinkedHashMap<>() : row, "bank_nm", "cheque_no"));
    }

    /** An access key row with the names and places of the user it is assigned to and of its user. */
    private static Map<String, Object> accessKey(Backend backend, Map<String, Object> row) {
        Map<String, Object> key = new LinkedHashMap<>(row);
        Map<String, Object> owner = backend.data.find("users", "user_id", String.valueOf(row.get("assigned_to")));
        Map<String, Object> ownerFields = Data.pick(owner == null ? new LinkedHashMap<>() : owner,
                "username", "center_nm", "email", "city");
        key.put("assigned_to", ownerFields.get("username"));
        key.put("assign_centerName", ownerFields.get("center_nm"));
        key.put("assign_userEmailid", ownerFields.get("email"));
        key.put("assign_userCity", ownerFields.get("city"));
        key.put("used_username", username(backend, row.get("used_user_id")));
        return key;
    }

    private static Object username(Backend backend, Object userId) {
        Map<String, Object> user = backend.data.find("users", "user_id", String.valueOf(userId));
        return user == null ? "" : user.get("username");
    }
}
