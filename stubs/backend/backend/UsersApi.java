/*
 * Part of the backend stand-in (see Backend): the admin's users and sub-users (lists, search, one
 * user's details, edit, delete, amount, bank details, payment releases, plan upgrade), franchises,
 * user sessions, inactive users, designations and centres per city.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UsersApi {
    /** The columns a user search key is looked for in. */
    private static final String[] SEARCHED = {"u_id", "username", "center_nm", "email", "mobile_number"};

    static void register(Backend backend) {
        backend.route("all_users", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : users(backend.data)) {
                if (request.get("plan").isEmpty() || request.get("plan").equals(user.get("plan"))) {
                    rows.add(user);
                }
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> user : Data.page(rows, request.get("offset"), request.get("key"), SEARCHED)) {
                Map<String, Object> item = Data.pick(user, "u_id", "center_nm", "email", "mobile_number", "plan");
                item.put("id", user.get("user_id"));
                item.put("parent_data", sponsorName(backend.data, user));
                items.add(item);
            }
            return list("userdata", items);
        });
        backend.route("search_user", request -> {
            request.session();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> user : Data.page(users(backend.data), request.get("offset"), request.get("key"), SEARCHED)) {
                Map<String, Object> item = Data.pick(user, "u_id", "username", "email", "mobile_number", "img_url");
                item.put("id", user.get("user_id"));
                items.add(item);
            }
            return list("userdata", items);
        });
        backend.route("admin_view_user", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("user_id"));
            Map<String, Object> userdata = Data.pick(user, "username", "u_id", "email", "mobile_number", "gender",
                    "address", "address_landmark", "city", "pin_code", "joining_date", "pay_amount", "pan_number",
                    "plan", "img_url");
            userdata.put("structure_plan_cls", planName(backend.data, String.valueOf(user.get("plan"))));
            Map<String, Object> reply = Backend.ok("User details");
            reply.put("userdata", userdata);
            return reply;
        });
        backend.route("franchise_list", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : users(backend.data)) {
                rows.add(Data.pick(user, "username", "access_key", "email", "mobile_number", "plan"));
            }
            return list("franchise_list_data", Data.page(rows, request.get("offset"), ""));
        });
        // Users the signed-in admin sponsors directly; sub-users are those another user sponsors.
        backend.route("user_details", request -> {
            String admin = String.valueOf(request.session().get("user_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : users(backend.data)) {
                if (admin.equals(user.get("parent_id"))) {
                    rows.add(Data.pick(user, "user_id", "u_id", "center_nm", "email", "username", "mobile_number", "plan"));
                }
            }
            return list("user_details_data", Data.page(rows, request.get("access_id"), request.get("key"), SEARCHED));
        });
        backend.route("sub_user_details", request -> {
            String admin = String.valueOf(request.session().get("user_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : users(backend.data)) {
                if (!admin.equals(user.get("parent_id"))) {
                    Map<String, Object> row = Data.pick(user, "user_id", "u_id", "center_nm", "email", "username",
                            "mobile_number", "plan");
                    row.put("parent_data", sponsorName(backend.data, user));
                    row.put("agreement_date", user.get("joining_date"));
                    rows.add(row);
                }
            }
            return list("sub_user_details_data", Data.page(rows, request.get("offset"), request.get("key"), SEARCHED));
        });
        backend.route("api_ci/admin/get_userDetail", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("profile_id"));
            Map<String, Object> item = Data.pick(user, "username", "u_id", "email", "mobile_number", "gender", "address",
                    "address_landmark", "city", "pin_code", "joining_date", "pay_amount", "pan_number", "plan", "img_url");
            Map<String, Object> sponsor = backend.data.find("users", "user_id", String.valueOf(user.get("parent_id")));
            item.put("sponsor", sponsor == null ? "" : sponsor.get("u_id"));
            return list("user_data", List.of(item));
        });
        backend.route("api_ci/admin/edit_userProfile", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("profile_id"));
            Map<String, Object> other = backend.data.find("users", "username", request.get("username"));
            if (other != null && other != user) {
                throw new Backend.Failure("Username already exists");
            }
            if (!request.get("sponsor_id").isEmpty()) {
                Map<String, Object> sponsor = backend.data.find("users", "u_id", request.get("sponsor_id"));
                if (sponsor == null || sponsor == user) {
                    throw new Backend.Failure("Sponsor id is not valid");
                }
                user.put("parent_id", sponsor.get("user_id"));
            }
            for (String field : new String[]{"username", "email", "mobile_number", "pan_number", "gender", "address",
                    "address_landmark", "city", "pin_code", "pay_amount"}) {
                user.put(field, request.get(field));
            }
            user.put("joining_date", request.get("date_of_joining"));
            return Backend.ok("Profile updated successfully");
        });
        backend.route("api_ci/admin/deleteuser", request -> {
            request.session();
            backend.data.table("users").remove(user(backend.data, request.get("profile_id")));
            return Backend.ok("User deleted successfully");
        });
        backend.route("api_ci/admin/user_amount", request -> {
            request.session();
            return list("user_amount", List.of(amount(backend.data, user(backend.data, request.get("profile_id")))));
        });
        backend.route("api_ci/admin/get_userbank_details", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("profile_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bank : backend.data.where("bank_accounts", "user_id", String.valueOf(user.get("user_id")))) {
                rows.add(Data.pick(bank, "account_number", "ifsc_code", "branch_address", "bank_name",
                        "account_holder_name", "company_type"));
            }
            if (rows.isEmpty()) {
                throw new Backend.Failure("No bank details found");
            }
            return list("userbank_details", rows);
        });
        backend.route("api_ci/admin/userpayment_release", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("profile_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> release : backend.data.where("payment_releases", "user_id", String.valueOf(user.get("user_id")))) {
                rows.add(Data.pick(release, "orderby", "release_status", "release_date", "status"));
            }
            return list("userpayment_release", rows);
        });
        backend.route("api_ci/admin/upgrade_plan", request -> {
            request.session();
            Map<String, Object> user = user(backend.data, request.get("profile_id"));
            if (!request.get("old_plan").equals(user.get("plan"))) {
                throw new Backend.Failure("Old plan does not match");
            }
            if (backend.data.find("plans", "plan", request.get("upgrade_plan")) == null) {
                throw new Backend.Failure("Unknown plan");
            }
            user.put("plan", request.get("upgrade_plan"));
            user.put("joining_date", request.get("date_of_joining"));
            Map<String, Object> reply = Backend.ok("Plan upgraded successfully");
            reply.put("upgrade_plan", List.of(amount(backend.data, user)));
            return reply;
        });
        // type "online": sessions still open; "all": every session; "": sessions that ended.
        backend.route("show_allusersactivity", request -> {
            request.session();
            String type = request.get("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> session : backend.data.table("sessions_log")) {
                boolean open = String.valueOf(session.get("logout_date")).isEmpty();
                if (type.equals("all") || (type.equals("online") == open)) {
                    rows.add(Data.pick(session, "username", "browser", "os", "ip", "login_in_time", "login_in_date",
                            "logout_time", "logout_date"));
                }
            }
            return list("business_analysis", Data.page(rows, request.get("offset"), request.get("key"),
                    "username", "browser", "os", "ip"));
        });
        // Users with no open session.
        backend.route("show_user_inactive", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : users(backend.data)) {
                boolean online = false;
                for (Map<String, Object> session : backend.data.where("sessions_log", "user_id", String.valueOf(user.get("user_id")))) {
                    online |= String.valueOf(session.get("logout_date")).isEmpty();
                }
                if (!online) {
                    Map<String, Object> row = Data.pick(user, "u_id", "username", "email", "mobile_number", "center_nm");
                    row.put("status", "Inactive");
                    rows.add(row);
                }
            }
            return list("business_analysis", Data.page(rows, request.get("offset"), request.get("key"), SEARCHED));
        });
        backend.route("user_designation", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> designation : backend.data.table("designations")) {
                Map<String, Object> user = backend.data.find("users", "user_id", String.valueOf(designation.get("user_id")));
                if (user != null) {
                    Map<String, Object> row = Data.pick(user, "user_id", "username");
                    row.put("position", designation.get("position"));
                    row.put("total_amount", number(user.get("pay_amount")));
                    rows.add(row);
                }
            }
            return list("userdata", Data.page(rows, request.get("offset"), ""));
        });
        // Centres (users with a centre name) counted per city.
        backend.route("center_location_admin", request -> {
            request.session();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> user : users(backend.data)) {
                if (!String.valueOf(user.get("center_nm")).isEmpty()) {
                    counts.merge(String.valueOf(user.get("city")), 1, Integer::sum);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("city", count.getKey());
                row.put("count", String.valueOf(count.getValue()));
                rows.add(row);
            }
            return list("userdata", Data.page(rows, request.get("offset"), ""));
        });
    }

    /** The accounts of type "user", in table order. */
    private static List<Map<String, Object>> users(Data data) {
        return data.where("users", "type", "user");
    }

    /** The user account with this user_id, or the "User not found" error. */
    private static Map<String, Object> user(Data data, String userId) throws Backend.Failure {
        Map<String, Object> user = data.find("users", "user_id", userId);
        if (user == null || !"user".equals(user.get("type"))) {
            throw new Backend.Failure("User not found");
        }
        return user;
    }

    private static String sponsorName(Data data, Map<String, Object> user) {
        Map<String, Object> sponsor = data.find("users", "user_id", String.valueOf(user.get("parent_id")));
        return sponsor == null ? "" : String.valueOf(sponsor.get("username"));
    }

    private static String planName(Data data, String plan) {
        Map<String, Object> row = data.find("plans", "plan", plan);
        return row == null ? "" : String.valueOf(row.get("plan_name"));
    }

    /** A user's plan price, what they paid and what remains. */
    private static Map<String, Object> amount(Data data, Map<String, Object> user) {
        Map<String, Object> plan = data.find("plans", "plan", String.valueOf(user.get("plan")));
        long total = plan == null ? 0 : number(plan.get("amount"));
        long paid = number(user.get("pay_amount"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_id", user.get("user_id"));
        item.put("plan_name", plan == null ? "" : plan.get("plan_name"));
        item.put("total_amout", String.valueOf(total));
        item.put("pay_amount", String.valueOf(paid));
        item.put("remaining_amount", String.valueOf(Math.max(0, total - paid)));
        return item;
    }

    private static long number(Object value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> list(String key, List<Map<String, Object>> rows) {
        Map<String, Object> reply = Backend.ok("Success");
        reply.put(key, rows);
        return reply;
    }
}
