/*
 * Part of the backend stand-in (see Backend): its in-memory tables, seeded from
 * stubs/backend/data.json (or the file named by the system property backend.data).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
    /** Rows per page of a listing; `offset` is a page number. */
    public static final int PAGE_SIZE = 10;

    private final Map<String, List<Map<String, Object>>> tables;

    private Data(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static Data load() throws IOException {
        File file = new File(System.getProperty("backend.data", "stubs/backend/data.json"));
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(json,
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
        return new Data(tables);
    }

    /** A table's rows, in order; an unknown table starts empty. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose column equals the value, or null. */
    public Map<String, Object> find(String table, String column, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(String.valueOf(row.get(column)))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of a table whose column equals the value. */
    public List<Map<String, Object>> where(String table, String column, String value) {
        return where(table(table), column, value);
    }

    /** The rows whose column equals the value. */
    public static List<Map<String, Object>> where(List<Map<String, Object>> table, String column, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table) {
            if (String.valueOf(row.get(column)).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row under the next free number in its id column. */
    public Map<String, Object> insert(String table, String idColumn, Map<String, Object> row) {
        int next = 1;
        for (Map<String, Object> existing : table(table)) {
            try {
                next = Math.max(next, Integer.parseInt(String.valueOf(existing.get(idColumn))) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't take part in numbering
            }
        }
        row.put(idColumn, String.valueOf(next));
        table(table).add(row);
        return row;
    }

    /**
     * Rows whose search columns contain the key (ignoring case; an empty key keeps all), then the
     * page that `offset` names.
     */
    public static List<Map<String, Object>> page(List<Map<String, Object>> rows, String offset, String key, String... columns) {
        List<Map<String, Object>> matching = new ArrayList<>();
        String needle = key == null ? "" : key.trim().toLowerCase();
        for (Map<String, Object> row : rows) {
            boolean hit = needle.isEmpty();
            for (String column : columns) {
                hit |= String.valueOf(row.get(column)).toLowerCase().contains(needle);
            }
            if (hit) {
                matching.add(row);
            }
        }
        int page;
        try {
            page = offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset.trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        int from = Math.min(page * PAGE_SIZE, matching.size());
        return new ArrayList<>(matching.subList(from, Math.min(from + PAGE_SIZE, matching.size())));
    }

    /** A copy of a row with only the named columns, as a reply item. */
    public static Map<String, Object> pick(Map<String, Object> row, String... columns) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String column : columns) {
            Object value = row.get(column);
            item.put(column, value == null ? "" : value);
        }
        return item;
    }
}
