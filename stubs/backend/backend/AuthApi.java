/*
 * Part of the backend stand-in (see Backend): login, logout and forgot password; login and logout
 * are recorded in the sessions_log table.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalTime;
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
            Map<String, Object> session = Data.pick(user, "user_id", "username");
            session.put("s", userdata.get("s"));
            session.put("browser", "");
            session.put("os", "");
            session.put("ip", "");
            session.put("login_in_date", LocalDate.now().toString());
            session.put("login_in_time", LocalTime.now().withNano(0).toString());
            session.put("logout_date", "");
            session.put("logout_time", "");
            backend.data.insert("sessions_log", "id", session);
            reply.put("userdata", userdata);
            return reply;
        });
        backend.route("logout", request -> {
            request.session();
            backend.sessions.remove(request.get("s"));
            Map<String, Object> session = backend.data.find("sessions_log", "s", request.get("s"));
            session.put("logout_date", LocalDate.now().toString());
            session.put("logout_time", LocalTime.now().withNano(0).toString());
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
