/*
 * Stand-in for the app's PHP web service (".../maheshwariapp/ws/index.php"), which can't be had here.
 * It is one loopback HTTP server (JDK com.sun.net.httpserver, Gson),
 * answering the app's form POSTs, where the field "ws" names the action, with one JSON object whose
 * values are all strings, RESPONSE_STATUS ("1"/"0") and RESPONSE_MESSAGE included. Candidates,
 * pictures and shortlists live in memory; the master lists, static pages and sammelans come from
 * web-service-data.json. Every reply is computed from the request and that data; none is canned.
 * Pictures uploaded as Base64 are served back over HTTP GET at /pictures/<pk>_profile.jpg and
 * /pictures/<pk>_pic1.jpg, on the host the client used to reach this server.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class WebServiceStub {
    static final String WS_PATH = "/maheshwariapp/ws/index.php";
    static final String PICTURE_PATH = "/pictures/";
    static final int PAGE_SIZE = 10;
    /** The candidate fields the registration steps send (WEB-SERVICE.md); anything else sent is ignored. */
    static final String[] FIELDS = {"first_name", "paternal_surname", "birth_date", "birth_place", "birth_time",
            "maternal_surname", "weight", "height", "cstatus_fk", "blood_group", "imei_no", "gender", "firm_name",
            "candidate_income", "firm_address", "total_experience", "specialization", "education_fk",
            "profession_fk", "family_business", "family_details", "family_income", "father_name", "mother_name",
            "paternal_uncle", "maternal_uncle", "family_members", "no_of_brothers", "no_of_sisters",
            "current_address", "native_address", "whatsapp_no", "self_whatsapp_no", "email", "city_fk",
            "expectations", "other_details", "nakshtra", "uid_no", "horoscope_believer", "are_you_manglik",
            "charan", "rashi"};
    static final String[] PICTURES = {"profile_pic", "pic1"};
    private static final DateTimeFormatter BIRTH_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;
    /** candidate_pk -> stored fields (FIELDS plus candidate_pk, candidate_id, approved_date, picture names). */
    private final Map<Integer, Map<String, String>> candidates = new TreeMap<>();
    /** picture file name ("1_profile.jpg") -> JPEG bytes. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** requester's candidate_pk -> shortlisted candidate_pks, oldest first. */
    private final Map<Integer, List<Integer>> shortlists = new HashMap<>();
    private int nextPk = 1;

    private WebServiceStub(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(WS_PATH, this::handleWs);
        server.createContext(PICTURE_PATH, this::handlePicture);
        server.start();
    }

    public static WebServiceStub start(int port) {
        try {
            return new WebServiceStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the web-service stub on port " + port, e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + WS_PATH; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        WebServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.getBaseUrl());
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = WebServiceStub.class.getResourceAsStream("/webservice/web-service-data.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/webservice/web-service-data.json"));
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handleWs(HttpExchange ex) throws IOException {
        JsonObject reply;
        int code = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            code = 405;
            reply = refuse("Only POST is supported");
        } else {
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String host = ex.getRequestHeaders().getFirst("Host");
            String picBase = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + PICTURE_PATH;
            synchronized (this) {
                try {
                    reply = dispatch(form, picBase);
                } catch (RuntimeException e) {
                    code = 500;
                    reply = refuse("Server error: " + e);
                }
            }
        }
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void handlePicture(HttpExchange ex) throws IOException {
        byte[] jpeg;
        synchronized (this) {
            jpeg = pictures.get(ex.getRequestURI().getPath().substring(PICTURE_PATH.length()));
        }
        if (!"GET".equals(ex.getRequestMethod()) || jpeg == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", jpeg);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Decodes application/x-www-form-urlencoded text, as Volley's StringRequest sends getParams (UTF-8). */
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    // ---------------------------------------------------------------- actions

    private JsonObject dispatch(Map<String, String> f, String picBase) {
        String ws = f.getOrDefault("ws", "");
        switch (ws) {
            case "get_page_data": return merge(ok("Pages"), data.getAsJsonObject("pages"));
            case "get_masters": return merge(ok("Masters"), data.getAsJsonObject("masters"));
            case "get_sammelans": {
                JsonObject reply = ok("Sammelans");
                reply.add("s_data", data.get("s_data"));
                return reply;
            }
            case "check_imei": {
                boolean found = findByImei(f.get("imei_no")) != null;
                JsonObject reply = ok(found ? "This device is registered" : "This device is not registered");
                reply.addProperty("flag", found ? "1" : "0");
                return reply;
            }
            case "candidate_register": return register(f);
            case "candidate_modify": return modify(f);
            case "login_validation": return login(f);
            case "get_candidate_profile": return profile(f, picBase);
            case "recent_candidates": return recent(f, picBase);
            case "shortlist_candiate": return shortlistAdd(f);
            case "shortlist_remove": return shortlistRemove(f);
            case "shortlist_candidates_list": return shortlistList(f, picBase);
            case "filter_candidates": return filter(f, picBase);
            default: return refuse(ws.isEmpty() ? "Missing ws" : "Unknown ws: " + ws);
        }
    }

    private JsonObject register(Map<String, String> f) {
        String imei = f.getOrDefault("imei_no", "").trim();
        String mpin = f.getOrDefault("whatsapp_no", "").trim();
        if (imei.isEmpty()) return refuse("imei_no is required");
        if (mpin.isEmpty()) return refuse("whatsapp_no (the parent WhatsApp number) is required");
        if (findByImei(imei) != null) return refuse("A candidate is already registered from this device; please log in");
        int pk = nextPk;
        Map<String, byte[]> newPictures = new HashMap<>();
        String bad = decodePictures(f, pk, newPictures);
        if (bad != null) return refuse(bad);
        nextPk++;
        Map<String, String> c = new LinkedHashMap<>();
        c.put("candidate_pk", String.valueOf(pk));
        c.put("candidate_id", String.format("MV%04d", pk));
        c.put("approved_date", LocalDate.now().toString());
        c.put("profile_pic", "");
        c.put("pic1", "");
        storeFields(c, f, newPictures);
        candidates.put(pk, c);
        return ok("Registration successful. Your candidate ID is " + c.get("candidate_id")
                + ". Log in with your MPIN: the parent WhatsApp number " + c.get("whatsapp_no") + ".");
    }

    private JsonObject modify(Map<String, String> f) {
        Map<String, String> c = candidate(f.get("candidate_pk"));
        if (c == null) return refuse("Unknown candidate_pk: " + f.get("candidate_pk"));
        for (String key : new String[]{"imei_no", "whatsapp_no"}) {
            if (f.containsKey(key) && f.get(key).trim().isEmpty()) return refuse(key + " cannot be emptied");
        }
        String imei = f.get("imei_no");
        Map<String, String> other = findByImei(imei);
        if (other != null && other != c) return refuse("Another candidate is registered from imei_no " + imei);
        Map<String, byte[]> newPictures = new HashMap<>();
        String bad = decodePictures(f, Integer.parseInt(c.get("candidate_pk")), newPictures);
        if (bad != null) return refuse(bad);
        storeFields(c, f, newPictures);
        return ok("Profile of " + c.get("candidate_id") + " updated");
    }

    /** Decodes each non-empty Base64 picture into {@code out}; returns a refusal message, or null. */
    private static String decodePictures(Map<String, String> f, int pk, Map<String, byte[]> out) {
        for (String key : PICTURES) {
            String b64 = f.getOrDefault(key, "").trim();
            // Empty keeps the stored picture; so does the picture's own URL, which the app holds after a profile load.
            if (b64.isEmpty() || b64.startsWith("http")) continue;
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                return key + " is not valid Base64";
            }
            if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) return key + " is not a JPEG";
            out.put(pk + (key.equals("pic1") ? "_pic1.jpg" : "_profile.jpg"), jpeg);
        }
        return null;
    }

    /** Copies the sent FIELDS into {@code c}, keeping master references as pks, and stores the new pictures. */
    private void storeFields(Map<String, String> c, Map<String, String> f, Map<String, byte[]> newPictures) {
        for (String key : FIELDS) if (f.containsKey(key)) c.put(key, f.get(key).trim());
        // The app sends the marital status both as a name (cstatus) and a pk (cstatus_fk); rashi and
        // height as pks, though a name is accepted too.
        if (!f.containsKey("cstatus_fk") && f.containsKey("cstatus")) c.put("cstatus_fk", toPk("cstatus", f.get("cstatus")));
        if (c.containsKey("rashi")) c.put("rashi", toPk("rashi", c.get("rashi")));
        if (c.containsKey("height")) c.put("height", toPk("height", c.get("height")));
        for (Map.Entry<String, byte[]> p : newPictures.entrySet()) {
            pictures.put(p.getKey(), p.getValue());
            c.put(p.getKey().endsWith("_pic1.jpg") ? "pic1" : "profile_pic", p.getKey());
        }
    }

    private JsonObject login(Map<String, String> f) {
        Map<String, String> c = findByImei(f.get("imei_no"));
        if (c == null) return refuse("No candidate is registered from this device; please register first");
        if (!c.get("whatsapp_no").equals(f.getOrDefault("mpin", "").trim())) return refuse("Wrong MPIN");
        JsonObject reply = ok("Login successful");
        reply.addProperty("candidate_id", c.get("candidate_id"));
        reply.addProperty("candidate_pk", c.get("candidate_pk"));
        return reply;
    }

    private JsonObject profile(Map<String, String> f, String picBase) {
        Map<String, String> c = candidate(f.get("candidate_pk"));
        if (c == null) return refuse("Unknown candidate_pk: " + f.get("candidate_pk"));
        JsonObject d = new JsonObject();
        for (Map.Entry<String, String> e : c.entrySet()) d.addProperty(e.getKey(), e.getValue());
        d.addProperty("age", age(c));
        for (String m : new String[]{"city", "education", "profession", "cstatus"}) {
            String pk = c.getOrDefault(m + "_fk", "");
            d.addProperty(m + "_fk", pk);
            d.addProperty(m + "_pk", pk);
            d.addProperty(m, label(m, pk));
        }
        String rashi = c.getOrDefault("rashi", "");
        d.addProperty("rashi_pk", rashi);
        d.addProperty("rashi", label("rashi", rashi));
        d.addProperty("height", c.getOrDefault("height", ""));
        d.addProperty("height_pk", c.getOrDefault("height", ""));
        d.addProperty("profile_pic", url(picBase, c.get("profile_pic")));
        d.addProperty("pic1", url(picBase, c.get("pic1")));
        JsonObject reply = ok("Profile of " + c.get("candidate_id"));
        reply.addProperty("member_pk", c.get("candidate_pk"));
        reply.add("data", d);
        return reply;
    }

    private JsonObject recent(Map<String, String> f, String picBase) {
        Map<String, String> me = candidate(f.get("candidate_pk"));
        if (me == null) return refuse("Unknown candidate_pk: " + f.get("candidate_pk"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : candidates.values()) if (otherGender(me, c)) list.add(c);
        Collections.reverse(list); // newest (highest pk) first
        return page(list, f, picBase, "Recent candidates");
    }

    private JsonObject filter(Map<String, String> f, String picBase) {
        Map<String, String> me = candidate(f.get("candidate_pk"));
        if (me == null) return refuse("Unknown candidate_pk: " + f.get("candidate_pk"));
        Integer minAge = toInt(f.get("min_age")), maxAge = toInt(f.get("max_age"));
        if (minAge == null || maxAge == null) return refuse("min_age and max_age must be numbers");
        Integer minHeight = given(f, "min_height"), maxHeight = given(f, "max_height");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : candidates.values()) {
            Integer age = toInt(age(c)), height = toInt(c.get("height"));
            if (!otherGender(me, c) || age == null || age < minAge || age > maxAge) continue;
            if (!matches(f, c, "education_fk") || !matches(f, c, "profession_fk") || !matches(f, c, "cstatus_fk")) continue;
            if (minHeight != null && (height == null || height < minHeight)) continue;
            if (maxHeight != null && (height == null || height > maxHeight)) continue;
            list.add(c);
        }
        Collections.reverse(list);
        return page(list, f, picBase, "Matching candidates");
    }

    private JsonObject shortlistAdd(Map<String, String> f) {
        Map<String, String> me = candidate(f.get("candidate_fk")), target = candidate(f.get("shortlist_candiate_fk"));
        if (me == null) return refuse("Unknown candidate_fk: " + f.get("candidate_fk"));
        if (target == null) return refuse("Unknown shortlist_candiate_fk: " + f.get("shortlist_candiate_fk"));
        if (me == target) return refuse("You cannot shortlist yourself");
        List<Integer> list = shortlists.computeIfAbsent(pkOf(me), k -> new ArrayList<>());
        if (list.contains(pkOf(target))) return refuse(target.get("candidate_id") + " is already in your shortlist");
        list.add(pkOf(target));
        return ok(target.get("candidate_id") + " added to your shortlist");
    }

    private JsonObject shortlistRemove(Map<String, String> f) {
        Map<String, String> me = candidate(f.get("candidate_fk")), target = candidate(f.get("shortlist_candiate_fk"));
        if (me == null) return refuse("Unknown candidate_fk: " + f.get("candidate_fk"));
        List<Integer> list = shortlists.getOrDefault(pkOf(me), new ArrayList<>());
        if (target == null || !list.remove(Integer.valueOf(pkOf(target)))) return refuse("That candidate is not in your shortlist");
        return ok(target.get("candidate_id") + " removed from your shortlist");
    }

    private JsonObject shortlistList(Map<String, String> f, String picBase) {
        Map<String, String> me = candidate(f.get("candidate_fk"));
        if (me == null) return refuse("Unknown candidate_fk: " + f.get("candidate_fk"));
        List<Map<String, String>> list = new ArrayList<>();
        for (int pk : shortlists.getOrDefault(pkOf(me), new ArrayList<>())) {
            Map<String, String> c = candidates.get(pk);
            if (otherGender(me, c)) list.add(c);
        }
        Collections.reverse(list); // latest shortlisted first
        return page(list, f, picBase, "Shortlisted candidates");
    }

    /** One page ("page" 0, 1, 2 ..., default 0) of list entries as RecentCandidate's cdata. */
    private JsonObject page(List<Map<String, String>> list, Map<String, String> f, String picBase, String what) {
        Integer page = f.containsKey("page") ? toInt(f.get("page")) : Integer.valueOf(0);
        if (page == null || page < 0) return refuse("page must be 0, 1, 2 ...: " + f.get("page"));
        JsonArray cdata = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            Map<String, String> c = list.get(i);
            JsonObject d = new JsonObject();
            for (String key : new String[]{"candidate_pk", "candidate_id", "first_name", "paternal_surname",
                    "maternal_surname", "approved_date", "gender"}) {
                d.addProperty(key, c.getOrDefault(key, ""));
            }
            d.addProperty("age", age(c));
            d.addProperty("education", label("education", c.getOrDefault("education_fk", "")));
            d.addProperty("profession", label("profession", c.getOrDefault("profession_fk", "")));
            d.addProperty("height", label("height", c.getOrDefault("height", "")));
            d.addProperty("profile_pic", url(picBase, c.get("profile_pic")));
            JsonObject entry = new JsonObject();
            entry.addProperty("candidate_pk", c.get("candidate_pk"));
            entry.add("data", d);
            cdata.add(entry);
        }
        JsonObject reply = ok(what + ": " + list.size() + " in all, page " + page + " has " + cdata.size());
        reply.add("cdata", cdata);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(String message) { return reply("1", message); }

    private static JsonObject refuse(String message) { return reply("0", message); }

    private static JsonObject reply(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("RESPONSE_STATUS", status);
        o.addProperty("RESPONSE_MESSAGE", message);
        return o;
    }

    private static JsonObject merge(JsonObject reply, JsonObject extra) {
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) reply.add(e.getKey(), e.getValue().deepCopy());
        return reply;
    }

    private Map<String, String> candidate(String pk) {
        Integer n = toInt(pk);
        return n == null ? null : candidates.get(n);
    }

    private Map<String, String> findByImei(String imei) {
        if (imei == null || imei.trim().isEmpty()) return null;
        for (Map<String, String> c : candidates.values()) if (imei.trim().equals(c.get("imei_no"))) return c;
        return null;
    }

    private static int pkOf(Map<String, String> c) { return Integer.parseInt(c.get("candidate_pk")); }

    private static boolean otherGender(Map<String, String> me, Map<String, String> c) {
        return c != null && !c.getOrDefault("gender", "").equalsIgnoreCase(me.getOrDefault("gender", ""));
    }

    /** Whole years from birth_date ("yyyy-M-d") to today, or "" when there is no valid birth_date. */
    private static String age(Map<String, String> c) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(c.getOrDefault("birth_date", ""), BIRTH_DATE),
                    LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The optional numeric filter {@code key}, or null when absent, empty or "0" (a placeholder row). */
    private static Integer given(Map<String, String> f, String key) {
        Integer n = toInt(f.get(key));
        return n == null || n == 0 ? null : n;
    }

    private static boolean matches(Map<String, String> f, Map<String, String> c, String key) {
        Integer want = given(f, key);
        return want == null || want.equals(toInt(c.get(key)));
    }

    /** The master list "<m>_data" from the data file; each row has "<m>_pk" and "<m>". */
    private JsonArray master(String m) { return data.getAsJsonObject("masters").getAsJsonArray(m + "_data"); }

    /** The label of the row of master list {@code m} whose pk is {@code pk}, or "" when none. */
    private String label(String m, String pk) {
        for (JsonElement row : master(m)) {
            JsonObject r = row.getAsJsonObject();
            if (!pk.isEmpty() && !pk.equals("0") && r.get(m + "_pk").getAsString().equals(pk)) return r.get(m).getAsString();
        }
        return "";
    }

    /** {@code value} as a pk of master list {@code m}: itself when it is a pk, else the pk of the row so labelled. */
    private String toPk(String m, String value) {
        for (JsonElement row : master(m)) {
            JsonObject r = row.getAsJsonObject();
            if (r.get(m + "_pk").getAsString().equals(value.trim())) return value.trim();
        }
        for (JsonElement row : master(m)) {
            JsonObject r = row.getAsJsonObject();
            if (r.get(m).getAsString().equalsIgnoreCase(value.trim())) return r.get(m + "_pk").getAsString();
        }
        return value.trim();
    }

    private static String url(String picBase, String name) {
        return name == null || name.isEmpty() ? "" : picBase + name;
    }
}
