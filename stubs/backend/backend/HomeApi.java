/*
 * Part of the backend stand-in (see Backend): the two dashboards and the team structure pages.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {
    private static final String[] PLANS = {"HOM", "PRO", "ENT", "COR", "MAS", "GRA", "ZON"};
    private static final String[] COUNT_KEYS = {"home", "pro", "ent", "cor", "mas", "gra", "zon"};

    static void register(Backend backend) {
        backend.route("dashboard", request -> {
            request.session();
            List<Map<String, Object>> users = backend.data.where("users", "type", "user");
            Map<String, Object> count = new LinkedHashMap<>();
            for (int i = 0; i < PLANS.length; i++) {
                count.put(COUNT_KEYS[i], Data.where(users, "plan", PLANS[i]).size());
            }
            Map<String, Object> dashboard = new LinkedHashMap<>();
            dashboard.put("total_registration", users.size());
            dashboard.put("count", count);
            Map<String, Object> reply = Backend.ok("Dashboard");
            reply.put("dashboard_data", dashboard);
            return reply;
        });
        backend.route("user_dashboard", request -> {
            String userId = String.valueOf(request.session().get("user_id"));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : backend.data.where("tasks", "user_id", userId)) {
                tasks.add(Data.pick(task, "task"));
            }
            Map<String, Object> notification = new LinkedHashMap<>();
            List<Map<String, Object>> notifications = backend.data.table("notifications");
            for (int i = 1; i <= 5; i++) {
                int index = notifications.size() - i;
                notification.put(String.valueOf(i), index < 0 ? "" : notifications.get(index).get("text"));
            }
            Map<String, Object> dashboard = new LinkedHashMap<>();
            dashboard.put("task", tasks);
            dashboard.put("notification", notification);
            dashboard.put("total_registration", backend.data.where("users", "parent_id", userId).size());
            Map<String, Object> reply = Backend.ok("Dashboard");
            reply.put("dashboard", dashboard);
            return reply;
        });
        Backend.Handler structure = request -> {
            Map<String, Object> user = request.session();
            String page = "<html><body><h3>Team of " + user.get("username") + "</h3>"
                    + team(backend.data, String.valueOf(user.get("user_id"))) + "</body></html>";
            Map<String, Object> reply = Backend.ok("Structure");
            reply.put("user_structure", backend.publish("structure.html", page.getBytes(StandardCharsets.UTF_8)));
            return reply;
        };
        backend.route("api_ci/admin/user_structure", structure);
        backend.route("api_ci/user/user_structure", structure);
    }

    /** The users a sponsor brought in, each with their own team, as nested lists. */
    private static String team(Data data, String sponsorId) {
        StringBuilder html = new StringBuilder("<ul>");
        for (Map<String, Object> member : data.where("users", "parent_id", sponsorId)) {
            html.append("<li>").append(member.get("username")).append(" (").append(member.get("u_id")).append(", ")
                    .append(member.get("plan")).append(")").append(team(data, String.valueOf(member.get("user_id")))).append("</li>");
        }
        return html.append("</ul>").toString();
    }
}
