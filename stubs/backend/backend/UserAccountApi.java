/*
 * Part of the backend stand-in (see Backend): the signed-in user's own account. Users registered
 * under them, their tasks and task status, profile view and edit (with photo), password change,
 * bank account and the agreement, generated as HTML from their row.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserAccountApi {

    /** Agreement text per language: title, then the body with the user's values filled in. */
    private static final Map<String, String[]> AGREEMENTS = new LinkedHashMap<>();

    static {
        AGREEMENTS.put("English", new String[]{"Franchise Agreement",
                "This agreement is made on %s between the portal and %s (%s) of %s, %s, %s, under the %s plan."});
        AGREEMENTS.put("Hindi", new String[]{"फ्रैंचाइज़ी अनुबंध",
                "यह अनुबंध %s को पोर्टल और %s (%s), %s, %s, %s के बीच %s योजना के अंतर्गत किया गया है।"});
        AGREEMENTS.put("Marathi", new String[]{"फ्रँचायझी करार",
                "हा करार %s रोजी पोर्टल आणि %s (%s), %s, %s, %s यांच्यात %s योजनेअंतर्गत केला आहे."});
    }

    static void register(Backend backend) {
        backend.route("api_ci/user_one/user_sponsor_details", request -> {
            Map<String, Object> user = request.session();
            List<Map<String, Object>> rows = Data.page(backend.data.where("users", "parent_id", String.valueOf(user.get("user_id"))),
                    request.get("offset"), request.get("key"), "username", "u_id", "email", "mobile_number", "plan");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> item = Data.pick(row, "username", "email", "mobile_number", "plan");
                item.put("center_id", row.get("u_id"));
                item.put("date", row.get("joining_date"));
                list.add(item);
            }
            return listReply("sponsor_details_data", list);
        });
        backend.route("api_ci/user_one/usertasklist", request -> {
            Map<String, Object> user = request.session();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Data.page(backend.data.where("tasks", "user_id", String.valueOf(user.get("user_id"))),
                    request.get("offset"), request.get("key"), "task")) {
                list.add(Data.pick(row, "task_id", "task", "task_status"));
            }
            return listReply("tast_item", list);
        });
        backend.route("api_ci/user_one/changeTaskbyUser", request -> {
            Map<String, Object> user = request.session();
            Map<String, Object> task = backend.data.find("tasks", "task_id", request.get("task_id"));
            if (task == null || !String.valueOf(task.get("user_id")).equals(String.valueOf(user.get("user_id")))) {
                throw new Backend.Failure("Task not found");
            }
            task.put("task_status", request.get("status"));
            return Backend.ok("Task status changed successfully");
        });
        backend.route("api_ci/user_one/view_user_info", request -> {
            Map<String, Object> user = request.session();
            Map<String, Object> reply = Backend.ok("User info");
            reply.put("view_user_info_data", List.of(Data.pick(user, "username", "u_id", "email", "center_nm", "mobile_number",
                    "pan_number", "plan", "address", "address_landmark", "city", "gender", "pin_code", "joining_date", "img_url")));
            return reply;
        });
        backend.route("api_ci/user_one/update_user_info", request -> {
            Map<String, Object> user = request.session();
            for (String column : new String[]{"center_nm", "mobile_number", "address", "address_landmark", "pin_code", "gender", "city"}) {
                user.put(column, request.get(column));
            }
            String image = request.save("image");
            if (image != null) {
                user.put("img_url", image);
            }
            return Backend.ok("Profile updated successfully");
        });
        backend.route("api_ci/user_one/user_change_password", request -> {
            Map<String, Object> user = request.session();
            if (!String.valueOf(user.get("password")).equals(request.get("old_password"))) {
                throw new Backend.Failure("Old password is wrong");
            }
            if (!request.get("new_password").equals(request.get("confirm_password"))) {
                throw new Backend.Failure("Password doesn't match");
            }
            user.put("password", request.get("new_password"));
            return Backend.ok("Password changed successfully");
        });
        backend.route("api_ci/user_one/add_user_bank", request -> {
            Map<String, Object> user = request.session();
            if (!request.get("account_number").equals(request.get("re_account_number"))) {
                throw new Backend.Failure("Account number doesn't match");
            }
            String userId = String.valueOf(user.get("user_id"));
            backend.data.table("bank_accounts").removeAll(backend.data.where("bank_accounts", "user_id", userId));
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("user_id", userId);
            for (String column : new String[]{"account_number", "ifsc_code", "branch_address", "bank_name", "account_holder_name", "company_type"}) {
                bank.put(column, request.get(column));
            }
            backend.data.insert("bank_accounts", "id", bank);
            return Backend.ok("Bank account added successfully");
        });
        backend.route("api_ci/user/generate_agreement", request -> {
            Map<String, Object> user = request.session();
            String[] text = AGREEMENTS.get(request.get("language"));
            if (text == null) {
                throw new Backend.Failure("No agreement in this language");
            }
            String body = String.format(text[1], user.get("joining_date"), user.get("username"), user.get("u_id"),
                    user.get("center_nm"), user.get("address"), user.get("city"), user.get("plan"));
            Map<String, Object> reply = Backend.ok("Agreement generated successfully");
            reply.put("generate_agreement_list", "<html><body><h2>" + text[0] + "</h2><p>" + body + "</p></body></html>");
            return reply;
        });
    }

    /** A page of rows under the key the model reads; an empty page is the app's "no data" error. */
    private static Map<String, Object> listReply(String key, List<Map<String, Object>> list) throws Backend.Failure {
        if (list.isEmpty()) {
            throw new Backend.Failure("No record found");
        }
        Map<String, Object> reply = Backend.ok("Success");
        reply.put(key, list);
        return reply;
    }
}
