/*
 * Part of the backend stand-in (see Backend): the user side's centre location, payment releases,
 * access keys, meeting reports, KYC documents and help-desk tickets.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserServicesApi {
    /** The document columns, in the order details_user_document lists them. */
    private static final String[] DOCUMENTS = {"pan_card", "address_proof", "bank_account_proof",
            "certificate_of_incroporate", "company_pan_card", "board_resolution_letter", "service_agreement"};
    /** The file parts upload_user_document takes and the document column each fills. */
    private static final String[][] UPLOAD_PARTS = {{"pan_card", "pan_card"}, {"address_proof", "address_proof"},
            {"bank_account", "bank_account_proof"}, {"certifiter", "certificate_of_incroporate"},
            {"company_pan_card", "company_pan_card"}};

    static void register(Backend backend) {
        // The user accounts are the centres: a city's count is its users with a centre name.
        backend.route("api_ci/user_one/centerlocation", request -> {
            request.session();
            String city = null;
            int count = 0;
            for (Map<String, Object> user : backend.data.table("users")) {
                String userCity = String.valueOf(user.get("city"));
                if (userCity.equalsIgnoreCase(request.get("key").trim()) && !String.valueOf(user.get("center_nm")).isEmpty()) {
                    city = userCity;
                    count++;
                }
            }
            if (city == null) {
                return Backend.ok("No centre found");
            }
            Map<String, Object> reply = Backend.ok("Centre location");
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("city", city);
            location.put("count", String.valueOf(count));
            reply.put("center_location", location);
            return reply;
        });
        backend.route("payment_release", request -> {
            request.session();
            return list("business_analysis", Data.page(backend.data.where("payment_releases", "user_id", request.get("user_id")),
                    request.get("offset"), request.get("key"), "release_date", "release_status", "status"),
                    "orderby", "release_date", "release_status", "status");
        });
        // Keys the user holds and has not used; username is the holder's.
        backend.route("balance_accesskey_list", request -> {
            Map<String, Object> user = request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> key : backend.data.where("access_keys", "assigned_to", request.get("user_id"))) {
                if ("unused".equals(key.get("status"))) {
                    Map<String, Object> row = Data.pick(key, "access_key", "plan");
                    row.put("username", user.get("username"));
                    rows.add(row);
                }
            }
            return list("business_analysis", Data.page(rows, request.get("offset"), request.get("key"), "access_key", "plan"), "access_key", "username", "plan");
        });
        // Keys the user passed on; username is the one who holds each now.
        backend.route("transfer_accesskey_list", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> key : backend.data.where("access_keys", "transferred_by", request.get("user_id"))) {
                Map<String, Object> holder = backend.data.find("users", "user_id", String.valueOf(key.get("assigned_to")));
                Map<String, Object> row = Data.pick(key, "access_key");
                row.put("username", holder == null ? "" : holder.get("username"));
                rows.add(row);
            }
            return list("business_analysis", Data.page(rows, request.get("offset"), request.get("key"), "access_key", "username"), "access_key", "username");
        });
        backend.route("api_ci/user_one/showmeetingreport", request -> {
            request.session();
            return list("meeting_report_data", Data.page(backend.data.where("meeting_reports", "user_id", request.get("user_id")),
                    request.get("offset"), request.get("key"), "name", "email", "mobile_no"),
                    "name", "email", "mobile_no", "picture");
        });
        backend.route("api_ci/user_one/add_meeting_report", request -> {
            request.session();
            List<String> pictures = new ArrayList<>();
            for (Backend.Upload upload : request.files.getOrDefault("pic[]", new ArrayList<>())) {
                pictures.add(backend.publish(upload.fileName, upload.content));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", request.get("user_id"));
            row.put("u_id", request.get("u_id"));
            row.put("name", request.get("username"));
            row.put("email", request.get("email"));
            row.put("mobile_no", request.get("mobile"));
            row.put("address", request.get("address"));
            row.put("note", request.get("note"));
            row.put("picture", pictures);
            row.put("create_date", LocalDate.now().toString());
            backend.data.insert("meeting_reports", "meeting_id", row);
            return Backend.ok("Meeting report added successfully");
        });
        backend.route("api_ci/user_one/details_user_document", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("user_documents", "user_id", request.get("user_id"));
            Map<String, Object> item = Data.pick(row != null ? row : Map.of("user_id", request.get("user_id")), "id", "user_id");
            item.putAll(Data.pick(row != null ? row : Map.of(), DOCUMENTS));
            Map<String, Object> reply = Backend.ok("Document details");
            reply.put("data", List.of(item));
            return reply;
        });
        backend.route("api_ci/user_one/upload_user_document", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("user_documents", "user_id", request.get("user_id"));
            int stored = 0;
            for (String[] part : UPLOAD_PARTS) {
                String url = request.save(part[0]);
                if (url != null) {
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("user_id", request.get("user_id"));
                        backend.data.insert("user_documents", "id", row);
                    }
                    row.put(part[1], url);
                    stored++;
                }
            }
            if (stored == 0) {
                throw new Backend.Failure("Select a document to upload");
            }
            return Backend.ok("Documents uploaded successfully");
        });
        backend.route("api_ci/user_one/delete_user_document", request -> {
            request.session();
            String type = request.get("type");
            Map<String, Object> row = backend.data.find("user_documents", "user_id", request.get("user_id"));
            if (!List.of(DOCUMENTS).contains(type) || row == null || String.valueOf(row.getOrDefault(type, "")).isEmpty()) {
                throw new Backend.Failure("Document not found");
            }
            row.put(type, "");
            return Backend.ok("Document deleted successfully");
        });
        backend.route("api_ci/user_one/support_history", request -> {
            request.session();
            return list("meeting_report_data", Data.page(backend.data.where("support_tickets", "user_id", request.get("user_id")),
                    request.get("offset"), request.get("key"), "ticket_id", "subject", "text"),
                    "ticket_id", "text", "create_date", "status");
        });
        backend.route("api_ci/user_one/helpdesk", request -> {
            request.session();
            String image = request.save("image");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", request.get("user_id"));
            row.put("subject", request.get("subject"));
            row.put("text", request.get("text_content"));
            row.put("upload_image", image == null ? "" : image);
            row.put("admin_reply", "");
            row.put("status", "0");
            row.put("create_date", LocalDate.now().toString());
            backend.data.insert("support_tickets", "ticket_id", row);
            return Backend.ok("Your ticket has been raised");
        });
    }

    /** The success envelope with the rows, cut to the columns the app reads, under the model's key. */
    private static Map<String, Object> list(String key, List<Map<String, Object>> rows, String... columns) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            items.add(Data.pick(row, columns));
        }
        Map<String, Object> reply = Backend.ok(items.isEmpty() ? "No records found" : "Records found");
        reply.put(key, items);
        return reply;
    }
}
