/*
 * Part of the backend stand-in (see Backend): the project catalogue (categories, projects with their
 * stored logo and pictures, enquiries), zonal data (zones, states, cities, centres, each added under
 * its parent) and inspections (added with a stored picture, deleted).
 */
package backend;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CatalogueApi {

    static void register(Backend backend) {
        backend.route("create_project_category", request -> {
            request.session();
            return list("meeting_report_data", Data.page(backend.data.table("project_categories"), request.get("offset"),
                    request.get("key"), "cat_nm", "cat_slug"), "id", "cat_nm", "cat_slug", "icon");
        });
        backend.route("api_ci/admin/create_projectcat", request -> {
            request.session();
            String name = required(request, "cat_nm", "Enter category name");
            if (backend.data.find("project_categories", "cat_nm", name) != null) {
                throw new Backend.Failure("Category already exists");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cat_nm", name);
            row.put("cat_slug", slug(name));
            row.put("icon", request.get("icon"));
            backend.data.insert("project_categories", "id", row);
            return Backend.ok("Category created successfully");
        });
        backend.route("api_ci/admin/edit_projectcat", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("project_categories", "id", request.get("cat_id"));
            if (row == null) {
                return failed("Category not found");
            }
            String name = request.get("cat_nm").trim();
            if (name.isEmpty()) {
                return failed("Enter category name");
            }
            row.put("cat_nm", name);
            row.put("cat_slug", slug(name));
            row.put("icon", request.get("icon"));
            for (Map<String, Object> project : backend.data.where("projects", "cat_id", request.get("cat_id"))) {
                project.put("project_category", name);
            }
            Map<String, Object> reply = Backend.ok("Category updated successfully");
            reply.put("error", "");
            return reply;
        });

        backend.route("create_project", request -> {
            request.session();
            return list("project_data", Data.page(backend.data.table("projects"), request.get("offset"), request.get("key"),
                    "project_title", "project_category"), "id", "project_title", "project_desc", "project_link", "cat_id",
                    "project_category", "project_logo", "project_detail");
        });
        backend.route("api_ci/admin/create_project", request -> {
            request.session();
            Map<String, Object> row = new LinkedHashMap<>();
            fillProject(backend.data, request, row);
            if (request.files.get("project_logo") == null) {
                throw new Backend.Failure("Select project logo");
            }
            if (request.files.get("project_details[]") == null) {
                throw new Backend.Failure("Select project detail pictures");
            }
            storeFiles(backend, request, row);
            backend.data.insert("projects", "id", row);
            return Backend.ok("Project created successfully");
        });
        backend.route("api_ci/admin/edit_project", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("projects", "id", request.get("project_id"));
            if (row == null) {
                throw new Backend.Failure("Project not found");
            }
            fillProject(backend.data, request, row);
            storeFiles(backend, request, row);
            return Backend.ok("Project updated successfully");
        });

        backend.route("project_enquiry_list", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> enquiry : backend.data.table("project_enquiries")) {
                Map<String, Object> user = backend.data.find("users", "user_id", String.valueOf(enquiry.get("user_id")));
                Map<String, Object> project = backend.data.find("projects", "id", String.valueOf(enquiry.get("project_id")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("username", user == null ? "" : user.get("username"));
                item.put("project_title", project == null ? "" : project.get("project_title"));
                item.put("description", enquiry.get("description"));
                rows.add(item);
            }
            return list("enquiry_data", Data.page(rows, request.get("offset"), request.get("key"),
                    "username", "project_title", "description"), "username", "project_title", "description");
        });

        backend.route("show_zonal", request -> {
            request.session();
            return list("zonal_data", Data.page(backend.data.table("zones"), request.get("offset"), request.get("key"),
                    "zonal_name"), "id", "zonal_name", "zonal_slug", "create_date");
        });
        backend.route("show_state", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> state : backend.data.table("states")) {
                Map<String, Object> item = new LinkedHashMap<>(state);
                item.put("zonal_name", name(backend.data, "zones", state.get("zonal_id"), "zonal_name"));
                rows.add(item);
            }
            return list("state_data", pageOrAll(request, rows, "state_nm", "zonal_name"),
                    "id", "zonal_id", "state_nm", "state_slug", "create_date", "zonal_name");
        });
        backend.route("show_city", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> city : backend.data.table("cities")) {
                Map<String, Object> item = new LinkedHashMap<>(city);
                item.put("state_nm", name(backend.data, "states", city.get("state_id"), "state_nm"));
                rows.add(item);
            }
            return list("city_data", pageOrAll(request, rows, "city_nm", "state_nm"),
                    "id", "state_id", "city_nm", "state_nm", "status");
        });
        backend.route("show_center", request -> {
            request.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> center : backend.data.table("centers")) {
                Map<String, Object> city = backend.data.find("cities", "id", String.valueOf(center.get("city_id")));
                Map<String, Object> state = city == null ? null : backend.data.find("states", "id", String.valueOf(city.get("state_id")));
                Map<String, Object> item = new LinkedHashMap<>(center);
                item.put("city_center_nm", center.get("center_nm"));
                item.put("city_nm", city == null ? "" : city.get("city_nm"));
                item.put("state_nm", state == null ? "" : state.get("state_nm"));
                item.put("zonal_name", state == null ? "" : name(backend.data, "zones", state.get("zonal_id"), "zonal_name"));
                rows.add(item);
            }
            return list("center_data", Data.page(rows, request.get("offset"), request.get("key"),
                    "city_center_nm", "city_nm", "state_nm", "zonal_name"),
                    "id", "city_id", "city_center_nm", "city_nm", "state_nm", "zonal_name");
        });
        backend.route("create_state", request -> add(backend.data, request, "zones", "zonal_id", "Select a zone",
                "states", "state_nm", "State"));
        backend.route("create_city", request -> add(backend.data, request, "states", "state_id", "Select a state",
                "cities", "city_nm", "City"));
        backend.route("create_center", request -> add(backend.data, request, "cities", "city_id", "Select a city",
                "centers", "center_nm", "Center"));

        backend.route("api_ci/admin/get_inspection", request -> {
            request.session();
            return list("inspection_item", Data.page(backend.data.table("inspections"), request.get("offset"),
                    request.get("key"), "u_id", "center_nm"), "id", "u_id", "center_nm", "status", "gallery");
        });
        backend.route("api_ci/admin/delete_inspection", request -> {
            request.session();
            Map<String, Object> row = backend.data.find("inspections", "id", request.get("id"));
            if (row == null) {
                return failed("Inspection not found");
            }
            backend.data.table("inspections").remove(row);
            Map<String, Object> reply = Backend.ok("Inspection deleted successfully");
            reply.put("error", "");
            return reply;
        });
        backend.route("api_ci/admin/add_inspection", request -> {
            request.session();
            Map<String, Object> user = backend.data.find("users", "u_id", required(request, "u_id", "Enter U-ID"));
            if (user == null) {
                throw new Backend.Failure("No user with this U-ID");
            }
            if (!request.get("status").equals("0") && !request.get("status").equals("1")) {
                throw new Backend.Failure("Select a status");
            }
            String gallery = request.save("gallery");
            if (gallery == null) {
                throw new Backend.Failure("Select image");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("u_id", user.get("u_id"));
            row.put("center_nm", user.get("center_nm"));
            row.put("status", request.get("status"));
            row.put("gallery", gallery);
            row.put("create_date", LocalDate.now().toString());
            backend.data.insert("inspections", "id", row);
            return Backend.ok("Inspection added successfully");
        });
    }

    /** The success envelope with a list of rows (only the named columns) under the model's key. */
    private static Map<String, Object> list(String key, List<Map<String, Object>> rows, String... columns) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            items.add(Data.pick(row, columns));
        }
        Map<String, Object> reply = Backend.ok(items.isEmpty() ? "No record found" : "Success");
        reply.put(key, items);
        return reply;
    }

    /** The error envelope, with the top-level `error` the app's raw readers also require. */
    private static Map<String, Object> failed(String text) {
        Map<String, Object> reply = Backend.error(new Backend.Failure(text));
        reply.put("error", text);
        return reply;
    }

    /** A page of the matching rows; type "all" (the add screens' spinners) asks for every one. */
    private static List<Map<String, Object>> pageOrAll(Backend.Request request, List<Map<String, Object>> rows, String... columns) {
        if (!request.get("type").equals("all")) {
            return Data.page(rows, request.get("offset"), request.get("key"), columns);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (int page = 0; ; page++) {
            List<Map<String, Object>> part = Data.page(rows, String.valueOf(page), request.get("key"), columns);
            if (part.isEmpty()) {
                return all;
            }
            all.addAll(part);
        }
    }

    /** Adds a state, city or centre under an existing parent row, refusing a repeated name there. */
    private static Object add(Data data, Backend.Request request, String parentTable, String parentColumn,
                              String noParent, String table, String nameColumn, String what) throws Backend.Failure {
        request.session();
        if (data.find(parentTable, "id", request.get(parentColumn)) == null) {
            throw new Backend.Failure(noParent);
        }
        String name = required(request, nameColumn, "Enter " + what.toLowerCase() + " name");
        for (Map<String, Object> existing : data.where(table, parentColumn, request.get(parentColumn))) {
            if (name.equalsIgnoreCase(String.valueOf(existing.get(nameColumn)))) {
                throw new Backend.Failure(what + " already exists");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(parentColumn, request.get(parentColumn));
        row.put(nameColumn, name);
        if (table.equals("states")) {
            row.put("state_slug", slug(name));
        } else if (table.equals("cities")) {
            row.put("status", "0");
        }
        row.put("create_date", LocalDate.now().toString());
        data.insert(table, "id", row);
        return Backend.ok(what + " added successfully");
    }

    /** Title, link, description and category of a project, from the form. */
    private static void fillProject(Data data, Backend.Request request, Map<String, Object> row) throws Backend.Failure {
        Map<String, Object> category = data.find("project_categories", "id", request.get("cat_id"));
        if (category == null) {
            throw new Backend.Failure("Select a category");
        }
        row.put("project_title", required(request, "project_title", "Enter title"));
        row.put("project_link", request.get("project_link"));
        row.put("project_desc", request.get("project_desc"));
        row.put("cat_id", category.get("id"));
        row.put("project_category", category.get("cat_nm"));
        row.putIfAbsent("project_detail", new ArrayList<String>());
    }

    /** Stores a sent logo and sent pictures (these replace the earlier ones) and keeps their URLs. */
    private static void storeFiles(Backend backend, Backend.Request request, Map<String, Object> row) throws IOException {
        String logo = request.save("project_logo");
        if (logo != null) {
            row.put("project_logo", logo);
        }
        List<Backend.Upload> pictures = request.files.get("project_details[]");
        if (pictures != null) {
            List<String> urls = new ArrayList<>();
            for (Backend.Upload picture : pictures) {
                urls.add(backend.publish(picture.fileName, picture.content));
            }
            row.put("project_detail", urls);
        }
    }

    private static String name(Data data, String table, Object id, String column) {
        Map<String, Object> row = data.find(table, "id", String.valueOf(id));
        return row == null ? "" : String.valueOf(row.get(column));
    }

    private static String required(Backend.Request request, String field, String message) throws Backend.Failure {
        String value = request.get(field).trim();
        if (value.isEmpty()) {
            throw new Backend.Failure(message);
        }
        return value;
    }

    private static String slug(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
