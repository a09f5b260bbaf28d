/*
 * Part of the backend stand-in (see Backend): the admin's money reports (plan amounts, remainder
 * payments, commissions from the plan amounts along the sponsor chain, business analysis,
 * deductions), meeting reports, support tickets and users' documents, all computed from its tables.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportsApi {
    /** Commission per sponsor level (10% to the sponsor, 5% to the sponsor's sponsor, ...). */
    private static final int[] LEVELS = {10, 5, 3, 2};
    /** A 1x1 grey PNG, served for seeded files (a placeholder; uploads keep their own bytes). */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGPYCwAAvwC+p6qWKwAAAABJRU5ErkJggg==");

    static void register(Backend backend) {
        Map<String, String> seededFiles = new HashMap<>();
        backend.route("plan_amount", request -> {
            request.session();
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> plan : backend.data.table("plans")) {
                plans.add(Data.pick(plan, "id", "plan", "plan_name", "amount", "create_date"));
            }
            return list("project_data", plans);
        });
        backend.route("remainder_payment", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> payment : backend.data.where("payment_releases", "release_status", "Pending")) {
                Map<String, Object> user = user(backend, payment);
                Map<String, Object> row = Data.pick(payment, "orderby", "user_id", "releasetype", "release_date");
                row.put("username", user.get("username"));
                row.put("mmtcsid", user.get("u_id"));
                row.put("plan", user.get("plan"));
                rows.add(row);
            }
            return list("remainder_payment", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
        backend.route("api_ci/admin/DisplayUserAmountProfit", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : members(backend)) {
                Map<String, Object> row = Data.pick(user, "user_id", "username");
                row.put("id", user.get("user_id"));
                List<Map<String, Object>> chain = sponsors(backend, user);
                for (int i = 0; i < LEVELS.length; i++) {
                    Map<String, Object> sponsor = i < chain.size() ? chain.get(i) : new HashMap<>();
                    int p = LEVELS[i];
                    row.put("u" + p + "id", text(sponsor, "user_id"));
                    row.put("u" + p + "name", text(sponsor, "username"));
                    row.put(p + "%_amt_gain", i < chain.size() ? money(percent(planAmount(backend, user), p)) : "0");
                }
                rows.add(row);
            }
            return list("DisplayUserAmountProfit", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
        backend.route("api_ci/admin/user_tds_amount", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : members(backend)) {
                Map<String, Object> row = Data.pick(user, "user_id", "username");
                row.put("id", user.get("user_id"));
                List<Map<String, Object>> chain = sponsors(backend, user);
                for (int i = 0; i < LEVELS.length; i++) {
                    Map<String, Object> sponsor = i < chain.size() ? chain.get(i) : new HashMap<>();
                    row.put(LEVELS[i] + "_percent_user_id", text(sponsor, "user_id"));
                    row.put("u" + LEVELS[i] + "_username", text(sponsor, "username"));
                }
                row.put("create_date", user.get("joining_date"));
                rows.add(row);
            }
            return list("user_tds_amount", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
        backend.route("api_ci/admin/DisplayUserAmountPay", request -> {
            request.session();
            Map<String, BigDecimal[]> gains = gains(backend);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : members(backend)) {
                BigDecimal[] gain = gains.get(text(user, "user_id"));
                BigDecimal total = sum(gain);
                Map<String, Object> row = Data.pick(user, "user_id", "username");
                row.put("total_amount", money(total));
                row.put("admin_charge_amount", money(percent(total, charge(backend, "Admin Charge"))));
                row.put("tds_amount", money(percent(total, charge(backend, "TDS"))));
                for (int i = 0; i < LEVELS.length; i++) {
                    row.put(LEVELS[i] + "%_amt", money(gain[i]));
                }
                rows.add(row);
            }
            return list("DisplayUserAmountPay", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
        backend.route("api_ci/admin/DisplayUserFinalamount", request -> {
            request.session();
            Map<String, BigDecimal[]> gains = gains(backend);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : members(backend)) {
                BigDecimal total = sum(gains.get(text(user, "user_id")));
                BigDecimal deducted = percent(total, charge(backend, "Admin Charge")).add(percent(total, charge(backend, "TDS")));
                Map<String, Object> row = Data.pick(user, "user_id", "username");
                row.put("id", user.get("user_id"));
                row.put("userids", user.get("u_id"));
                row.put("plan_amt", money(planAmount(backend, user)));
                row.put("total_pay_amt", text(user, "pay_amount"));
                row.put("total_gain_amt", money(total));
                row.put("final_amt", money(total.subtract(deducted)));
                rows.add(row);
            }
            return list("DisplayUserFinalamount", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
        backend.route("business_analysis", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : members(backend)) {
                BigDecimal amount = planAmount(backend, user);
                Map<String, Object> row = Data.pick(user, "u_id", "username", "email", "mobile_number", "plan", "access_key", "pay_amount");
                row.put("created_date", user.get("joining_date"));
                row.put("amount", money(amount));
                row.put("remaining", money(amount.subtract(number(user, "pay_amount"))));
                rows.add(row);
            }
            rows = period(rows, "created_date", request.get("type"));
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("total_amount", money(total(rows, "amount")));
            totals.put("total_pay_amount", money(total(rows, "pay_amount")));
            totals.put("total_remaining_amount", money(total(rows, "remaining")));
            Map<String, Object> reply = list("business_analysis",
                    Data.page(rows, request.get("offset"), request.get("key"), "username", "u_id", "email"));
            reply.put("total_business", totals);
            return reply;
        });
        backend.route("deduction_management", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> deduction : backend.data.table("deductions")) {
                rows.add(Data.pick(deduction, "service_nm", "service_charge"));
            }
            return list("project_data", Data.page(rows, request.get("offset"), request.get("key"), "service_nm"));
        });
        backend.route("meeting_report", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> meeting : backend.data.table("meeting_reports")) {
                Map<String, Object> row = Data.pick(meeting, "name", "email", "mobile_no", "create_date");
                List<String> pictures = new ArrayList<>();
                for (Object picture : (List<?>) meeting.get("picture")) {
                    pictures.add(url(backend, seededFiles, String.valueOf(picture)));
                }
                row.put("picture", pictures);
                rows.add(row);
            }
            rows = period(rows, "create_date", request.get("type"));
            return list("meeting_report_data", Data.page(rows, request.get("offset"), request.get("key"), "name", "email"));
        });
        backend.route("api_ci/admin/Get_intimatelist", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ticket : backend.data.table("support_tickets")) {
                Map<String, Object> row = Data.pick(ticket, "ticket_id", "subject", "text", "status", "create_date", "admin_reply");
                row.put("username", user(backend, ticket).get("username"));
                row.put("upload_image", url(backend, seededFiles, text(ticket, "upload_image")));
                rows.add(row);
            }
            return list("user_tds_amount", Data.page(rows, request.get("offset"), request.get("key"), "username", "subject"));
        });
        backend.route("api_ci/admin/user_document", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> documents : backend.data.table("user_documents")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("username", user(backend, documents).get("username"));
                for (String slot : new String[]{"pan_card", "address_proof", "bank_account_proof", "certificate_of_incroporate",
                        "company_pan_card", "board_resolution_letter", "service_agreement"}) {
                    row.put(slot, url(backend, seededFiles, text(documents, slot)));
                }
                rows.add(row);
            }
            return list("user_structure", Data.page(rows, request.get("offset"), request.get("key"), "username"));
        });
    }

    private static Map<String, Object> list(String key, List<Map<String, Object>> rows) {
        Map<String, Object> reply = Backend.ok("Success");
        reply.put(key, rows);
        return reply;
    }

    private static String text(Map<String, Object> row, String column) {
        Object value = row.get(column);
        return value == null ? "" : String.valueOf(value);
    }

    private static BigDecimal number(Map<String, Object> row, String column) {
        String value = text(row, column);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String money(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal percent(BigDecimal amount, int percent) {
        return amount.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100));
    }

    private static BigDecimal sum(BigDecimal[] values) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal value : values) {
            total = total.add(value);
        }
        return total;
    }

    private static BigDecimal total(List<Map<String, Object>> rows, String column) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            total = total.add(number(row, column));
        }
        return total;
    }

    /** The account a row belongs to (its user_id), or an empty row. */
    private static Map<String, Object> user(Backend backend, Map<String, Object> row) {
        Map<String, Object> user = backend.data.find("users", "user_id", text(row, "user_id"));
        return user == null ? new HashMap<>() : user;
    }

    /** The accounts of type "user": the ones that join under a plan and earn commission. */
    private static List<Map<String, Object>> members(Backend backend) {
        return backend.data.where("users", "type", "user");
    }

    private static BigDecimal planAmount(Backend backend, Map<String, Object> user) {
        Map<String, Object> plan = backend.data.find("plans", "plan", text(user, "plan"));
        return plan == null ? BigDecimal.ZERO : number(plan, "amount");
    }

    /** A deduction's charge in percent, by its service name. */
    private static int charge(Backend backend, String service) {
        Map<String, Object> deduction = backend.data.find("deductions", "service_nm", service);
        return deduction == null ? 0 : Integer.parseInt(text(deduction, "service_charge"));
    }

    /** The user's sponsor, the sponsor's sponsor, ... through parent_id, as many as there are levels. */
    private static List<Map<String, Object>> sponsors(Backend backend, Map<String, Object> user) {
        List<Map<String, Object>> chain = new ArrayList<>();
        Map<String, Object> sponsor = backend.data.find("users", "user_id", text(user, "parent_id"));
        while (sponsor != null && chain.size() < LEVELS.length) {
            chain.add(sponsor);
            sponsor = backend.data.find("users", "user_id", text(sponsor, "parent_id"));
        }
        return chain;
    }

    /** What each account earned at each level from the plan amounts of the users it sponsored. */
    private static Map<String, BigDecimal[]> gains(Backend backend) {
        Map<String, BigDecimal[]> gains = new HashMap<>();
        for (Map<String, Object> user : backend.data.table("users")) {
            gains.put(text(user, "user_id"), new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
        }
        for (Map<String, Object> user : members(backend)) {
            List<Map<String, Object>> chain = sponsors(backend, user);
            for (int i = 0; i < chain.size(); i++) {
                BigDecimal[] gain = gains.get(text(chain.get(i), "user_id"));
                gain[i] = gain[i].add(percent(planAmount(backend, user), LEVELS[i]));
            }
        }
        return gains;
    }

    /**
     * The rows dated in the period `type` names: "daily" the last day, "weekly" its last seven
     * days, "month" its calendar month; the last day is the newest date in the rows (the data is
     * a snapshot). Any other type keeps all rows.
     */
    private static List<Map<String, Object>> period(List<Map<String, Object>> rows, String column, String type) {
        LocalDate last = null;
        for (Map<String, Object> row : rows) {
            LocalDate date = LocalDate.parse(text(row, column));
            last = last == null || date.isAfter(last) ? date : last;
        }
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            LocalDate date = LocalDate.parse(text(row, column));
            boolean in = type.equals("daily") ? date.equals(last)
                    : type.equals("weekly") ? date.isAfter(last.minusDays(7))
                    : !type.equals("month") || date.withDayOfMonth(1).equals(last.withDayOfMonth(1));
            if (in) {
                kept.add(row);
            }
        }
        return kept;
    }

    /**
     * A stored file's URL: uploads are stored as URLs already; a seeded file is a bare name, served
     * once as a placeholder image and remembered.
     */
    private static String url(Backend backend, Map<String, String> seededFiles, String value) throws java.io.IOException {
        if (value.isEmpty() || value.startsWith("http")) {
            return value;
        }
        String url = seededFiles.get(value);
        if (url == null) {
            url = backend.publish(value, PLACEHOLDER);
            seededFiles.put(value, url);
        }
        return url;
    }
}
