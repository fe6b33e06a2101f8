// Stand-in for the servers the TMS driver app calls (SSO, TMS gateway, spider router, update server),
// which can't be had here: the data they would hold and the operations on it. Loaded from the editable
// data file (stubs/server/data.json) at start and kept in memory; every reply is computed from it.
// StubServer holds the lock on this object while it serves a request; tests that read or change the
// state while the server runs should synchronize on it too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class State {
    /** A refused request; code and message go into the reply. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int MAX_TRIES = 5;
    public static final String APP_KEY = "YOUR_APP_KEY", APP_SECRET = "YOUR_APP_SECRET", TOKEN_SECRET = "YOUR_TOKEN_SECRET";
    public static final String ARRIVAL_METHOD = "TMS_DRIVER_CLOUD_SHORT_BARGE_ARRIVAL";
    static final String[] STATUS_NAMES = {"", "待发车", "已发车", "中转", "已完结"};
    static final String[] DRIVER_FIELDS = {"driverId", "driverIdCard", "driverName", "driverNo", "driverPhone", "driverSex",
            "driverStatus", "licenseNumber", "remark"};
    static final String[] VEHICLE_FIELDS = {"driverId", "driverName", "remark", "serviceId", "standardWeightd", "vehicleAttribute",
            "vehicleBrand", "vehicleId", "vehicleNo", "vehicleNo2", "vehicleStatus", "vehicleWeightd", "vtypeId", "vtypeName"};

    /** Seed tables, as in the data file (see its _comment). */
    public JsonArray users, services, vehicleTypes, drivers, vehicles, sites, reasons, tasks, apps;
    /** Served files by URL path: the APK of each app and the uploaded images. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Records of driver locations, exception reports and spider arrivals. */
    public final List<JsonObject> locations = new ArrayList<>(), exceptions = new ArrayList<>(), arrivals = new ArrayList<>();
    /** SSO: wrong-password count per user; TGT to user; ST to {user, service or null}; bearer ticket to user. */
    public final Map<String, Integer> failedTries = new HashMap<>();
    public final Map<String, String> tgts = new HashMap<>(), tickets = new HashMap<>();
    public final Map<String, String[]> serviceTickets = new HashMap<>();
    private int imageSeq;

    public State(Path dataFile) throws IOException {
        String text = resolveDates(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        JsonObject d = JsonParser.parseString(text).getAsJsonObject();
        users = d.getAsJsonArray("users");
        services = d.getAsJsonArray("services");
        vehicleTypes = d.getAsJsonArray("vehicleTypes");
        drivers = d.getAsJsonArray("drivers");
        vehicles = d.getAsJsonArray("vehicles");
        sites = d.getAsJsonArray("sites");
        reasons = d.getAsJsonArray("reasons");
        tasks = d.getAsJsonArray("tasks");
        apps = d.getAsJsonArray("apps");
        Path dir = dataFile.toAbsolutePath().getParent();
        for (JsonObject app : rows(apps)) {
            JsonObject rel = app.getAsJsonObject("releaseRecord");
            byte[] apk = Files.readAllBytes(dir.resolve(s(app, "apkFile")));
            files.put(URI.create(s(rel, "downloadUrl")).getPath(), apk);
            rel.addProperty("appPackageMd5", hex(digest(apk)));
        }
    }

    /** Replaces "@N HH:mm" (N days from today) and "@N" by dates. */
    static String resolveDates(String text) {
        Matcher m = Pattern.compile("\"@([+-]?\\d+)(?: (\\d\\d:\\d\\d))?\"").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String day = LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString();
            m.appendReplacement(sb, "\"" + day + (m.group(2) == null ? "" : " " + m.group(2) + ":00") + "\"");
        }
        return m.appendTail(sb).toString();
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> rows(JsonArray a, Predicate<JsonObject> p) {
        return rows(a).stream().filter(p).collect(Collectors.toList());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long n(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return empty(v) ? 0 : new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** True when the needle is empty or some hay contains it. */
    static boolean like(String needle, String... hay) {
        if (empty(needle)) return true;
        for (String h : hay) if (h != null && h.contains(needle.trim())) return true;
        return false;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k) && !src.get(k).isJsonNull()) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonObject find(JsonArray a, String key, Object value) {
        String v = String.valueOf(value);
        for (JsonObject o : rows(a)) if (v.equals(s(o, key))) return o;
        return null;
    }

    static long maxId(JsonArray a, String key) {
        long max = 0;
        for (JsonObject o : rows(a)) max = Math.max(max, n(o, key));
        return max;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static Fail fail(String msg) {
        return new Fail("500", msg);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Any date text with y, M, d, H, m, s in that order ("2024-3-9", "2024-03", "2024-03-09 08:00") as
     *  "yyyy-MM-dd HH:mm:ss"; missing parts are the start (or, with end, the end) of the period. */
    static String norm(String v, boolean end) {
        if (empty(v)) return null;
        try {
            Matcher m = Pattern.compile("\\d+").matcher(v);
            List<Integer> p = new ArrayList<>();
            while (m.find() && p.size() < 6) p.add(Integer.parseInt(m.group()));
            if (p.isEmpty()) return null;
            int y = p.get(0), mo = p.size() > 1 ? p.get(1) : end ? 12 : 1;
            for (; mo < 1; mo += 12) y--;
            for (; mo > 12; mo -= 12) y++;
            int last = YearMonth.of(y, mo).lengthOfMonth();
            int d = p.size() > 2 ? Math.min(Math.max(p.get(2), 1), last) : end ? last : 1;
            return String.format("%04d-%02d-%02d %02d:%02d:%02d", y, mo, d, p.size() > 3 ? p.get(3) : end ? 23 : 0,
                    p.size() > 4 ? p.get(4) : end ? 59 : 0, p.size() > 5 ? p.get(5) : end ? 59 : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean inRange(String date, String from, String to) {
        String d = norm(date, false), f = norm(from, false), t = norm(to, true);
        if (f == null && t == null) return true;
        return d != null && (f == null || d.compareTo(f) >= 0) && (t == null || d.compareTo(t) <= 0);
    }

    static JsonObject page(List<JsonObject> l, JsonObject q, String... fields) {
        int size = (int) n(q, "pageSize"), num = (int) Math.max(1, n(q, "pageNum"));
        if (size <= 0) size = 20;
        int from = Math.min(l.size(), (num - 1) * size), to = Math.min(l.size(), from + size);
        JsonObject o = new JsonObject();
        o.addProperty("isLastPage", to >= l.size());
        o.add("list", array(l.subList(from, to).stream().map(r -> pick(r, fields)).collect(Collectors.toList())));
        return o;
    }

    static byte[] digest(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- SSO

    public JsonObject user(String username) {
        return find(users, "username", username);
    }

    /** Checks an account's password and opens a session; returns its TGT. A user with a session gets
     *  code "400" unless confirm, which replaces the old session. Other failures carry the CAS exception name. */
    public String login(String username, String password, boolean confirm) {
        JsonObject u = empty(username) ? null : user(username);
        if (u == null) throw new Fail("401", "AccountNotFoundException");
        // In this stub the wrong-password count never lapses. Only a correct password clears it,
        // and once the count reaches MAX_TRIES even a correct password is refused. The account
        // therefore stays refused until failedTries is cleared or the server restarts. CAS login
        // throttling, by contrast, counts failures over a time window.
        int tries = failedTries.getOrDefault(username, 0);
        if (tries >= MAX_TRIES) throw new Fail("401", "InvalidLoginTimeException");
        String pw = s(u, "password");
        if (password == null || !password.equals(pw == null ? "" : pw)) {
            failedTries.put(username, tries + 1);
            throw new Fail("401", "FailedLoginException");
        }
        failedTries.remove(username);
        if (tgts.containsValue(username)) {
            if (!confirm) throw new Fail("400", "该账号已在其他设备登录，是否强制登录？");
            logout(username);
        }
        String tgt = "TGT-" + token();
        // A TGT here lives until logout or a later confirmed login of the same user, whereas CAS
        // expires ticket-granting tickets under its expiration policy.
        tgts.put(tgt, username);
        return tgt;
    }

    /** Ends every session of a user: TGTs, unused STs and bearer tickets. */
    public void logout(String username) {
        tgts.values().removeIf(username::equals);
        tickets.values().removeIf(username::equals);
        serviceTickets.values().removeIf(v -> username.equals(v[0]));
    }

    /** A single-use ST for the TGT's user, bound to service (null = any); null for an unknown TGT. */
    public String serviceTicket(String tgt, String service) {
        String user = tgts.get(tgt);
        if (user == null) return null;
        String st = "ST-" + token();
        // A null service binds nothing, so validate accepts this ST for any service. CAS instead
        // requires a service when it issues a service ticket and checks that the same service is
        // named on validation.
        serviceTickets.put(st, new String[]{user, service});
        return st;
    }

    /** Consumes an ST and issues a bearer ticket; the reply is a TmsGatewayUser. */
    public JsonObject validate(String st, String service) {
        // An ST in this stub stays usable until it is validated or its user logs out, whereas CAS
        // lets an unused service ticket expire after a short time.
        String[] t = st == null ? null : serviceTickets.remove(st);
        if (t == null) throw new Fail("401", "票据无效或已使用");
        if (t[1] != null && !t[1].equals(service)) throw new Fail("401", "票据与服务不匹配");
        JsonObject u = user(t[0]);
        String ticket = token();
        tickets.put(ticket, t[0]);
        JsonObject r = new JsonObject();
        r.addProperty("empCode", t[0]);
        r.addProperty("empName", s(u, "name"));
        r.addProperty("ticket", ticket);
        r.addProperty("userId", s(u, "userId"));
        return r;
    }

    /** The user of an "Authorization: Bearer ..." header, or null. */
    public JsonObject bearer(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String user = tickets.get(header.substring(7).trim());
        return user == null ? null : user(user);
    }

    // ---------------------------------------------------------------- TMS gateway

    /** One TMS call: op is the path after /api/tms/rtManage/app/ or "op/" + the name after
     *  /api/tms/rtOp/operation/atom/. Returns the reply data; throws Fail, or NoSuchElementException for an unknown op. */
    public Object call(String op, JsonObject q, JsonObject u) {
        switch (op) {
            case "driverTask/getDriverRoleTyle": return role(q, u);
            case "driverTask/getWaitingTaskList": return providerTasks(q, u, false);
            case "driverTask/getSentCarTaskList": return providerTasks(q, u, true);
            case "op/truckConfirmCar": return confirmCar(q, u);
            case "driverTask/delayCar": return delayCar(q, u);
            case "driverTask/getSentCarDetail": return dispatchDetail(q, u);
            case "driverManage/getDriverDetailById": return pick(myDriver(n(q, "driverId"), u), DRIVER_FIELDS);
            case "driverManage/getDriverList": return driverPage(q, u);
            case "driverManage/addDriverInfo": return addDriver(q, u);
            case "driverManage/updateDriverById": return updateDriver(q, u);
            case "driverTask/getDriverList": return driverNames(q, u);
            case "driverTask/vehicleTypeList":
                return array(rows(vehicleTypes, t -> like(s(q, "vehicleName"), s(t, "text"))));
            case "driverTask/queryVehicleInfo": return myVehicles(q, u);
            case "driverTask/getHistoryCarList": return dispatchPage(q, u, false);
            case "driverTask/getAbnormalCarList": return dispatchPage(q, u, true);
            case "driverTask/saveVehicleInfo": return saveVehicle(q, u, false);
            case "driverTask/updateVehicleInfo": return saveVehicle(q, u, true);
            case "driverTask/getTaskList": return taskRecords(q, u);
            case "driverTask/queryTaskDetail": return taskView(taskByCode(s(q, "vehicleNoCode")), true);
            case "driverTask/listDriverTask": return driverTasks(q, u);
            case "driverTask/getLicensePlateNumber": return plates(q, u);
            case "driverTask/listAbnormalReason": return reasons(q);
            case "driverTask/abnormalUpload": return reportException(q, u);
            case "driverTask/saveDriverLocation": return saveLocation(q, u);
            case "driverTask/queryTransitPointDetail": return departDetail(q);
            case "op/truckVehicleDeparture": return depart(q);
            case "driverTask/addOrderVehicle": return addCargo(q);
            case "driverTask/detail": return driverInfo(q, u);
            case "op/truckVehicleArrive": return arrive(q);
            case "op/truckVehicleSign": return sign(q);
            case "driverTask/uploadImage": return uploadImage(q);
            default: throw new NoSuchElementException(op);
        }
    }

    JsonObject service(long id) {
        return find(services, "serviceId", id);
    }

    /** The service provider of the logged-in user. */
    long mySid(JsonObject u) {
        long sid = n(u, "serviceId");
        if (sid == 0) throw fail("当前账号不属于任何服务商");
        return sid;
    }

    /** RoleInfo of the user named by userCode (or the caller); null without a role. */
    JsonObject role(JsonObject q, JsonObject u) {
        String code = empty(s(q, "userCode")) ? s(q, "driverNo") : s(q, "userCode");
        JsonObject x = empty(code) ? u : user(code);
        if (x == null || empty(s(x, "roleCode"))) return null;
        JsonObject r = pick(x, "roleCode", "serviceId");
        r.addProperty("driverNo", empty(s(x, "driverNo")) ? s(x, "username") : s(x, "driverNo"));
        r.addProperty("driverName", s(x, "name"));
        JsonObject sv = service(n(x, "serviceId"));
        if (sv != null) {
            r.addProperty("serviceName", s(sv, "serviceName"));
            r.addProperty("serviceNo", s(sv, "serviceNo"));
        }
        r.addProperty("createdOgCode", s(x, "ogCode"));
        return r;
    }

    // -------- tasks: stored with "stations" [{warehouseCode, lineType, arrived, departured, ...}] that refer to sites

    public JsonObject task(long taskId) {
        return find(tasks, "taskId", taskId);
    }

    List<JsonObject> stations(JsonObject t) {
        return t.has("stations") ? rows(t.getAsJsonArray("stations")) : new ArrayList<>();
    }

    JsonObject site(String code) {
        JsonObject s = find(sites, "warehouseCode", code);
        return s == null ? new JsonObject() : s;
    }

    JsonObject stationView(JsonObject st) {
        JsonObject site = site(s(st, "warehouseCode"));
        JsonObject o = pick(site, "ogCode", "stationName", "stationAddr", "contactName", "contactTel", "area3", "lat", "lng");
        o.add("ogName", site.get("stationName"));
        o.add("receiveOrgName", site.get("stationName"));
        o.add("addressDetail", site.get("stationAddr"));
        JsonObject per = pick(st, "warehouseCode", "lineType", "arrived", "departured", "startTime", "endTime", "businessType");
        per.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("status", n(st, "departured") == 1 ? "2" : n(st, "arrived") == 1 ? "1" : "0");
        return o;
    }

    JsonObject fenceView(JsonObject st) {
        JsonObject site = site(s(st, "warehouseCode")), f = pick(site, "ogCode", "warehouseCode", "receiveOrgNo", "area3");
        f.add("ogName", site.get("stationName"));
        f.add("receiveOrgName", site.get("stationName"));
        f.add("addressDetail", site.get("stationAddr"));
        JsonArray c = new JsonArray();
        if (site.has("fence")) for (JsonElement p : site.getAsJsonArray("fence")) {
            JsonObject ll = new JsonObject();
            ll.add("lat", p.getAsJsonArray().get(0));
            ll.add("lng", p.getAsJsonArray().get(1));
            c.add(ll);
        }
        f.add("coordinates", c);
        return f;
    }

    /** A DriverTask reply; full adds stations, fences, line ends and the next station. */
    JsonObject taskView(JsonObject t, boolean full) {
        JsonObject o = pick(t, "taskId", "vehicleNoId", "vehicleNoCode", "vehicleId", "vehiclePlateNo", "vehicleTypeId", "vehicleTypeName",
                "lineName", "createTime", "planStartTime", "expectArrivalTime", "driverName", "delayReason", "status", "businessType",
                "transportType", "batchNo", "lineMiles", "standardAging");
        int status = (int) n(t, "status");
        o.addProperty("statusName", status > 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        List<JsonObject> st = stations(t);
        o.addProperty("lineStationCount", st.isEmpty() ? n(t, "lineStationCount") : st.size());
        if (!full || st.isEmpty()) return o;
        JsonArray list = new JsonArray(), fences = new JsonArray();
        JsonObject next = null;
        for (JsonObject s : st) {
            list.add(stationView(s));
            fences.add(fenceView(s));
            if (next == null && n(s, "arrived") == 0) next = s;
        }
        o.add("stationList", list);
        o.add("completeStationList", list.deepCopy());
        o.add("fences", fences);
        JsonObject first = site(s(st.get(0), "warehouseCode")), last = site(s(st.get(st.size() - 1), "warehouseCode"));
        o.add("lineStartStationCode", first.get("warehouseCode"));
        o.add("lineStartStationName", first.get("stationName"));
        o.add("lineStartStationAddress", first.get("stationAddr"));
        o.add("lineEndStationCode", last.get("warehouseCode"));
        o.add("lineEndStationName", last.get("stationName"));
        o.add("lineEndStationAddress", last.get("stationAddr"));
        if (next != null) {
            JsonObject ns = site(s(next, "warehouseCode"));
            o.add("nextStationCode", ns.get("warehouseCode"));
            o.add("nextStationName", ns.get("stationName"));
            o.add("nextStationAddress", ns.get("stationAddr"));
            o.add("contactPerson", ns.get("contactName"));
        }
        o.addProperty("isLastStation", next == null || next == st.get(st.size() - 1));
        return o;
    }

    static void sortByPlan(List<JsonObject> l, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(t -> String.valueOf(norm(s(t, "planStartTime"), false)));
        l.sort(desc ? c.reversed() : c);
    }

    /** Waiting (not sent, on the startTime day) and sent (not finished) tasks of a provider. */
    JsonArray providerTasks(JsonObject q, JsonObject u, boolean sent) {
        long sid = n(q, "serviceId") > 0 ? n(q, "serviceId") : mySid(u);
        String day = s(q, "startTime");
        List<JsonObject> l = rows(tasks, t -> n(t, "serviceId") == sid && t.has("sent") && t.get("sent").getAsBoolean() == sent
                && n(t, "status") < 4 && like(s(q, "lineName"), s(t, "lineName"), s(t, "vehicleNoCode"), s(t, "vehiclePlateNo"))
                && (sent || empty(day) || inRange(s(t, "planStartTime"), day, day)));
        sortByPlan(l, false);
        return array(l.stream().map(t -> taskView(t, false)).collect(Collectors.toList()));
    }

    JsonObject myTask(long taskId, JsonObject u) {
        JsonObject t = task(taskId);
        if (t == null || n(t, "serviceId") != mySid(u)) throw fail("任务不存在");
        return t;
    }

    String typeName(long id) {
        return s(find(vehicleTypes, "id", id), "text");
    }

    /** Assigns driver and vehicle; the task goes to the sent list and to the driver's task list. */
    Object confirmCar(JsonObject q, JsonObject u) {
        JsonObject t = myTask(n(q, "taskId"), u);
        if (n(t, "status") > 1) throw fail("车辆已发车，不能更换");
        JsonObject d = find(drivers, "driverId", n(q, "driverId"));
        if (d == null || n(d, "serviceId") != n(t, "serviceId")) throw fail("请选择本服务商的司机");
        if (n(d, "driverStatus") != 1) throw fail("该司机已停用");
        JsonObject v = n(q, "vehicleId") > 0 ? find(vehicles, "vehicleId", n(q, "vehicleId")) : find(vehicles, "vehicleNo", s(q, "vehiclePlateNo"));
        if (v == null || n(v, "serviceId") != n(t, "serviceId")) throw fail("请选择本服务商的车辆");
        if (n(v, "vehicleStatus") == 0) throw fail("该车辆已停用");
        long type = typeName(n(q, "typeId")) != null ? n(q, "typeId") : n(v, "vtypeId");
        t.add("driverId", d.get("driverId"));
        t.add("driverNo", d.get("driverNo"));
        t.add("driverName", d.get("driverName"));
        t.add("vehicleId", v.get("vehicleId"));
        t.add("vehiclePlateNo", v.get("vehicleNo"));
        t.addProperty("vehicleTypeId", type);
        t.addProperty("vehicleTypeName", typeName(type));
        t.addProperty("remark", s(q, "remark"));
        t.addProperty("sent", true);
        t.addProperty("lastModifiedBy", s(q, "userCode"));
        return null;
    }

    /** Postpones a task that has not left; it then shows in the abnormal dispatches. */
    Object delayCar(JsonObject q, JsonObject u) {
        JsonObject t = myTask(n(q, "taskId"), u);
        if (n(t, "status") > 1) throw fail("车辆已发车，不能延迟");
        if (empty(s(q, "delayReason"))) throw fail("请选择延迟原因");
        String when = norm(s(q, "delayTime"), false);
        if (when == null) throw fail("请选择延迟时间");
        t.addProperty("delayReason", s(q, "delayReason"));
        t.addProperty("delayTime", when);
        t.addProperty("planStartTime", when);
        if (!empty(s(q, "remark"))) t.addProperty("remark", s(q, "remark"));
        return null;
    }

    /** DispatchDetailInfo of a provider's task. */
    JsonObject dispatchDetail(JsonObject q, JsonObject u) {
        JsonObject t = myTask(n(q, "taskId"), u), o = pick(t, "driverName", "vehiclePlateNo", "driverId", "settlementTypeName", "remark", "vehicleId");
        o.add("vehicleNo", t.get("vehicleNoCode"));
        o.add("vehicleTypName", t.get("vehicleTypeName"));
        o.add("typeId", t.get("vehicleTypeId"));
        return o;
    }

    // -------- drivers and vehicles of a provider

    JsonObject myDriver(long id, JsonObject u) {
        JsonObject d = find(drivers, "driverId", id);
        if (d == null || n(d, "serviceId") != mySid(u)) throw fail("司机不存在");
        return d;
    }

    JsonObject driverPage(JsonObject q, JsonObject u) {
        long sid = mySid(u);
        List<JsonObject> l = rows(drivers, d -> n(d, "serviceId") == sid
                && like(s(q, "searchValue"), s(d, "driverName"), s(d, "driverNo"), s(d, "driverPhone")));
        JsonObject p = page(l, q, "driverId", "driverName", "driverNo");
        p.remove("isLastPage");
        return p;
    }

    void checkDriver(JsonObject d) {
        if (empty(s(d, "driverName")) || empty(s(d, "driverNo"))) throw fail("司机姓名和编号不能为空");
        for (JsonObject o : rows(drivers))
            if (n(o, "driverId") != n(d, "driverId") && s(d, "driverNo").equals(s(o, "driverNo"))) throw fail("司机编号已存在");
    }

    Object addDriver(JsonObject q, JsonObject u) {
        JsonObject d = pick(q, DRIVER_FIELDS);
        d.addProperty("driverId", maxId(drivers, "driverId") + 1);
        d.addProperty("serviceId", mySid(u));
        if (!d.has("driverStatus")) d.addProperty("driverStatus", 1);
        if (!d.has("driverSex")) d.addProperty("driverSex", 0);
        checkDriver(d);
        drivers.add(d);
        return null;
    }

    Object updateDriver(JsonObject q, JsonObject u) {
        JsonObject d = myDriver(n(q, "driverId"), u), copy = d.deepCopy();
        pick(q, DRIVER_FIELDS).entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
        copy.add("driverId", d.get("driverId"));
        checkDriver(copy);
        copy.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        return null;
    }

    /** Enabled drivers of a provider as InfoData. */
    JsonArray driverNames(JsonObject q, JsonObject u) {
        long sid = n(q, "serviceId") > 0 ? n(q, "serviceId") : mySid(u);
        JsonArray a = new JsonArray();
        for (JsonObject d : rows(drivers, d -> n(d, "serviceId") == sid && n(d, "driverStatus") == 1
                && like(s(q, "driverName"), s(d, "driverName"), s(d, "driverNo")))) {
            JsonObject i = new JsonObject();
            i.add("id", d.get("driverId"));
            i.add("text", d.get("driverName"));
            a.add(i);
        }
        return a;
    }

    JsonArray myVehicles(JsonObject q, JsonObject u) {
        long sid = mySid(u);
        return array(rows(vehicles, v -> n(v, "serviceId") == sid && like(s(q, "vehicleNo"), s(v, "vehicleNo"), s(v, "vehicleNo2")))
                .stream().map(v -> pick(v, VEHICLE_FIELDS)).collect(Collectors.toList()));
    }

    /** Adds a vehicle, or updates the one with the request's vehicleId. */
    Object saveVehicle(JsonObject q, JsonObject u, boolean update) {
        long sid = mySid(u);
        JsonObject v = update ? find(vehicles, "vehicleId", n(q, "vehicleId")) : null;
        if (update && (v == null || n(v, "serviceId") != sid)) throw fail("车辆不存在");
        JsonObject c = v == null ? new JsonObject() : v.deepCopy();
        pick(q, VEHICLE_FIELDS).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        c.addProperty("vehicleId", v == null ? maxId(vehicles, "vehicleId") + 1 : n(v, "vehicleId"));
        c.addProperty("serviceId", v == null && n(q, "serviceId") > 0 ? n(q, "serviceId") : sid);
        if (empty(s(c, "vehicleNo"))) throw fail("车牌号不能为空");
        for (JsonObject o : rows(vehicles))
            if (o != v && s(c, "vehicleNo").equals(s(o, "vehicleNo"))) throw fail("车牌号已存在");
        if (typeName(n(c, "vtypeId")) == null) throw fail("请选择车辆类型");
        c.addProperty("vtypeName", typeName(n(c, "vtypeId")));
        if (n(c, "driverId") > 0) {
            JsonObject d = find(drivers, "driverId", n(c, "driverId"));
            if (d == null || n(d, "serviceId") != n(c, "serviceId")) throw fail("请选择本服务商的司机");
            c.add("driverName", d.get("driverName"));
        }
        if (!c.has("vehicleStatus")) c.addProperty("vehicleStatus", 1);
        if (v == null) vehicles.add(c);
        else c.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        return null;
    }

    static boolean abnormal(JsonObject t) {
        return !empty(s(t, "delayReason")) || n(t, "beyond") > 0 || !empty(s(t, "abnReporting"));
    }

    /** Sent dispatches, or delayed, overdue or reported ones, by plan date, newest first, paged. */
    JsonObject dispatchPage(JsonObject q, JsonObject u, boolean abnormalOnly) {
        long sid = mySid(u);
        String text = abnormalOnly ? s(q, "lineName") : s(q, "searchValue");
        List<JsonObject> l = rows(tasks, t -> n(t, "serviceId") == sid
                && (abnormalOnly ? abnormal(t) : t.has("sent") && t.get("sent").getAsBoolean())
                && inRange(s(t, "planStartTime"), s(q, "startTime"), s(q, "endTime"))
                && like(text, s(t, "lineName"), s(t, "vehicleNoCode"), s(t, "vehiclePlateNo"), s(t, "driverName")));
        sortByPlan(l, true);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject t : l) {
            JsonObject o = taskView(t, false);
            o.addProperty("beyond", n(t, "beyond"));
            o.addProperty("distance", t.has("distance") ? n(t, "distance") : n(t, "lineMiles"));
            views.add(o);
        }
        return abnormalOnly
                ? page(views, q, "lineName", "vehicleTypeName", "vehicleNoCode", "taskId", "businessType", "standardAging", "delayReason",
                "planStartTime", "lineStationCount", "distance")
                : page(views, q, "lineName", "vehicleTypeName", "vehicleNoCode", "vehiclePlateNo", "taskId", "planStartTime", "status",
                "beyond", "driverName");
    }

    // -------- driver side

    String driverNo(JsonObject u) {
        return empty(s(u, "driverNo")) ? s(u, "username") : s(u, "driverNo");
    }

    /** TaskInfo of a driver's tasks; taskStatus 0 open / 1 finished / 2 all, taskType 0 only those with an
     *  exception report; monthDate (to monthEndDate when dateType is 1) limits the plan date. */
    JsonArray taskRecords(JsonObject q, JsonObject u) {
        String no = empty(s(q, "driverNo")) ? driverNo(u) : s(q, "driverNo"), from = s(q, "monthDate");
        String to = n(q, "dateType") == 1 && !empty(s(q, "monthEndDate")) ? s(q, "monthEndDate") : from;
        long status = n(q, "taskStatus");
        List<JsonObject> l = rows(tasks, t -> no.equals(s(t, "driverNo"))
                && (status == 2 || (status == 1) == (n(t, "status") == 4))
                && (n(q, "taskType") != 0 || !empty(s(t, "abnReporting")))
                && (empty(from) || inRange(s(t, "planStartTime"), from, to)));
        sortByPlan(l, true);
        JsonArray a = new JsonArray();
        for (JsonObject t : l) {
            JsonObject o = pick(t, "lineName", "endTime", "abnReporting", "vehicleNoCode");
            o.addProperty("startTime", empty(s(t, "startTime")) ? s(t, "planStartTime") : s(t, "startTime"));
            o.addProperty("statusName", n(t, "status") == 4 ? "已完成" : "未完成");
            a.add(o);
        }
        return a;
    }

    JsonObject taskByCode(String code) {
        JsonObject t = empty(code) ? null : find(tasks, "vehicleNoCode", code);
        if (t == null) throw fail("未找到该车次的任务");
        return t;
    }

    JsonObject taskByVno(long vehicleNoId) {
        JsonObject t = find(tasks, "vehicleNoId", vehicleNoId);
        if (t == null) throw fail("未找到该车次的任务");
        return t;
    }

    /** A driver's open tasks, searched by vehicle code, plate, line or batch. */
    JsonArray driverTasks(JsonObject q, JsonObject u) {
        String code = empty(s(q, "driverCode")) ? driverNo(u) : s(q, "driverCode");
        List<JsonObject> l = rows(tasks, t -> code.equals(s(t, "driverNo")) && n(t, "status") < 4
                && like(s(q, "vehicleNoCode"), s(t, "vehicleNoCode"), s(t, "vehiclePlateNo"), s(t, "lineName"), s(t, "batchNo")));
        sortByPlan(l, false);
        return array(l.stream().map(t -> taskView(t, true)).collect(Collectors.toList()));
    }

    /** Enabled vehicles of the caller's provider (all without one) as Vehicle. */
    JsonArray plates(JsonObject q, JsonObject u) {
        long sid = n(u, "serviceId");
        JsonArray a = new JsonArray();
        for (JsonObject v : rows(vehicles, v -> (sid == 0 || n(v, "serviceId") == sid) && n(v, "vehicleStatus") != 0
                && like(s(q, "plateNumber"), s(v, "vehicleNo")))) {
            JsonObject o = pick(v, "vehicleId", "vehicleNo");
            o.add("vehicleTypeId", v.get("vtypeId"));
            o.add("vehicleTypName", v.get("vtypeName"));
            a.add(o);
        }
        return a;
    }

    /** Reason types (superiorTypeId "0") or the reasons under a type. */
    JsonArray reasons(JsonObject q) {
        String sup = empty(s(q, "superiorTypeId")) ? "0" : s(q, "superiorTypeId");
        return array(rows(reasons, r -> sup.equals(s(r, "superiorTypeId"))).stream().map(r -> pick(r, "id", "name"))
                .collect(Collectors.toList()));
    }

    void checkFiles(JsonObject q) {
        if (q.has("filePath") && q.get("filePath").isJsonArray())
            for (JsonElement p : q.getAsJsonArray("filePath"))
                if (p.isJsonNull() || !files.containsKey(p.getAsString())) throw fail("图片不存在，请重新上传");
    }

    /** An exception report on a task; the task then counts as abnormal. */
    Object reportException(JsonObject q, JsonObject u) {
        JsonObject t = taskByVno(n(q, "vehicleNoId")), type = find(reasons, "id", n(q, "reason"));
        if (type == null || !"0".equals(s(type, "superiorTypeId"))) throw fail("请选择异常类型");
        JsonObject detail = find(reasons, "id", n(q, "abnormalReasonDetail"));
        if (n(q, "abnormalReasonDetail") != 0 && (detail == null || !s(type, "id").equals(s(detail, "superiorTypeId"))))
            throw fail("异常原因与类型不符");
        checkFiles(q);
        JsonObject e = q.deepCopy();
        e.add("taskId", t.get("taskId"));
        e.addProperty("time", now());
        if (empty(s(e, "createBy"))) e.addProperty("createBy", s(u, "username"));
        exceptions.add(e);
        t.addProperty("abnReporting", s(e, "time"));
        return null;
    }

    Object saveLocation(JsonObject q, JsonObject u) {
        JsonObject loc = q.has("location") && q.get("location").isJsonObject() ? q.getAsJsonObject("location") : null;
        if (loc == null || !loc.has("lat") || !loc.has("lng")) throw new Fail("400", "定位信息为空");
        JsonObject r = q.deepCopy();
        r.addProperty("time", now());
        if (empty(s(r, "createBy"))) r.addProperty("createBy", s(u, "username"));
        locations.add(r);
        return null;
    }

    JsonObject station(JsonObject t, String code) {
        for (JsonObject s : stations(t)) if (s(s, "warehouseCode").equals(code)) return s;
        throw fail("该任务没有此站点");
    }

    /** DepartDetailInfo of a task at one station; contact and address are of the next station. */
    JsonObject departDetail(JsonObject q) {
        JsonObject t = taskByVno(n(q, "vehicleNoId")), st = station(t, s(q, "warehouseCode"));
        List<JsonObject> all = stations(t);
        int i = all.indexOf(st);
        JsonObject here = site(s(st, "warehouseCode")), next = i + 1 < all.size() ? site(s(all.get(i + 1), "warehouseCode")) : here;
        JsonObject o = pick(t, "vehicleId", "vehicleTypeId");
        o.add("vehicleNo", t.get("vehiclePlateNo"));
        o.add("vehicleTypName", t.get("vehicleTypeName"));
        o.add("nextName", next.get("stationName"));
        o.add("arrivalTime", t.get("expectArrivalTime"));
        o.add("contactPerson", next.get("contactName"));
        o.add("contactTel", next.get("contactTel"));
        o.add("receiveDetailAddress", next.get("stationAddr"));
        o.add("startAddressName", here.get("stationAddr"));
        pick(st, "sealNumber1", "sealNumber2", "sealNumber3").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("addVehicleFlag", n(st, "addVehicleFlag"));
        o.addProperty("curlLineDetailType", n(st, "lineType"));
        return o;
    }

    /** Leaves an arrived station (photos of unloading and lock needed except at stops, lineType 2). */
    Object depart(JsonObject q) {
        JsonObject t = taskByVno(n(q, "vehicleNoId")), st = station(t, s(q, "detailOgCode"));
        if (n(st, "arrived") == 0) throw fail("尚未到达该站点，不能发车");
        if (n(st, "departured") == 1) throw fail("已从该站点发车");
        checkFiles(q);
        int photos = q.has("filePath") && q.get("filePath").isJsonArray() ? q.getAsJsonArray("filePath").size() : 0;
        if (!"2".equals(s(st, "lineType")) && photos < 2) throw fail("请上传卸货和关锁照片");
        if (!empty(s(q, "vehicleNo"))) {
            t.add("vehicleId", q.get("vehicleId"));
            t.add("vehiclePlateNo", q.get("vehicleNo"));
            t.add("vehicleTypeId", q.get("vehicleTypeId"));
            t.add("vehicleTypeName", q.get("vehicleType"));
        }
        pick(q, "sealNumber1", "sealNumber2", "sealNumber3", "filePath", "orderNo").entrySet().forEach(e -> st.add(e.getKey(), e.getValue()));
        st.addProperty("departured", 1);
        st.addProperty("endTime", now());
        if ("1".equals(s(st, "lineType"))) t.addProperty("startTime", now());
        t.addProperty("status", 2);
        return null;
    }

    /** Surplus cargo added at departure; the three values must be numbers. */
    Object addCargo(JsonObject q) {
        JsonObject t = taskByVno(n(q, "vehicleNoId"));
        try {
            if (Integer.parseInt(s(q, "bagNum").trim()) < 0 || new BigDecimal(s(q, "weight").trim()).signum() < 0
                    || new BigDecimal(s(q, "volume").trim()).signum() < 0) throw new NumberFormatException();
        } catch (RuntimeException e) {
            throw fail("请输入正确的件数、重量和体积");
        }
        JsonObject c = pick(q, "bagNum", "weight", "volume");
        c.addProperty("time", now());
        if (!t.has("addedCargo")) t.add("addedCargo", new JsonArray());
        t.getAsJsonArray("addedCargo").add(c);
        return null;
    }

    /** DriverInfo; the vehicle is the one assigned to the driver, else that of an open task. */
    JsonObject driverInfo(JsonObject q, JsonObject u) {
        String no = empty(s(q, "driverNo")) ? driverNo(u) : s(q, "driverNo");
        JsonObject d = find(drivers, "driverNo", no);
        if (d == null || (n(q, "serviceId") > 0 && n(d, "serviceId") != n(q, "serviceId"))) throw fail("未找到司机信息");
        JsonObject o = pick(d, "driverName", "driverNo");
        JsonObject v = find(vehicles, "driverId", n(d, "driverId"));
        if (v != null) o.add("vehicleNo", v.get("vehicleNo"));
        else for (JsonObject t : rows(tasks, t -> no.equals(s(t, "driverNo")) && n(t, "status") < 4)) o.add("vehicleNo", t.get("vehiclePlateNo"));
        JsonObject sv = service(n(d, "serviceId"));
        if (sv != null) o.add("transportCompany", sv.get("serviceName"));
        return o;
    }

    /** Arrival at a station other than the start; at the last one the task is finished. */
    void arriveAt(JsonObject t, String code) {
        JsonObject st = station(t, code);
        if ("1".equals(s(st, "lineType"))) throw fail("始发站请签到");
        if (n(st, "arrived") == 1) throw fail("已到达该站点");
        st.addProperty("arrived", 1);
        st.addProperty("startTime", now());
        List<JsonObject> all = stations(t);
        if ("3".equals(s(st, "lineType")) || all.indexOf(st) == all.size() - 1) {
            st.addProperty("departured", 1);
            t.addProperty("status", 4);
            t.addProperty("endTime", now());
        } else {
            t.addProperty("status", 3);
        }
    }

    /** orderNo is the vehicle code, endOrgCode the station's warehouse code. */
    Object arrive(JsonObject q) {
        arriveAt(empty(s(q, "orderNo")) ? taskByVno(n(q, "vehicleNoId")) : taskByCode(s(q, "orderNo")), s(q, "endOrgCode"));
        return null;
    }

    /** The task's driver signs in at the start station, possibly with another vehicle. */
    Object sign(JsonObject q) {
        JsonObject t = n(q, "vehicleNoId") > 0 ? taskByVno(n(q, "vehicleNoId")) : task(n(q, "taskId"));
        if (t == null) throw fail("未找到该车次的任务");
        if (!empty(s(q, "lastModifiedBy")) && !s(q, "lastModifiedBy").equals(s(t, "driverNo"))) throw fail("不是该任务的司机，不能签到");
        JsonObject start = null;
        for (JsonObject s : stations(t)) if ("1".equals(s(s, "lineType"))) start = s;
        if (start == null) throw fail("该任务没有始发站");
        if (n(start, "arrived") == 1) throw fail("已签到");
        if (empty(s(q, "vehiclePlateNo"))) throw fail("车牌号不能为空");
        start.addProperty("arrived", 1);
        start.addProperty("startTime", now());
        t.add("vehicleId", q.get("vehicleId"));
        t.add("vehiclePlateNo", q.get("vehiclePlateNo"));
        t.add("vehicleTypeId", q.get("vehicleTypeId"));
        t.add("vehicleTypeName", q.get("vehicleType"));
        return null;
    }

    /** Stores a base64 image and returns its path. */
    String uploadImage(JsonObject q) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(empty(s(q, "base64String")) ? "" : s(q, "base64String"));
        } catch (IllegalArgumentException e) {
            b = new byte[0];
        }
        if (b.length == 0) throw new Fail("400", "图片为空");
        String path = "/files/img/" + (++imageSeq) + ".jpg";
        files.put(path, b);
        return path;
    }

    // ---------------------------------------------------------------- spider router

    /** Checks token, appkey, method, sign and hizdata token, then applies the short-barge arrival.
     *  Returns a Result: spiderSuccess false for a refused call, status 1 on success, 0 for a refused arrival. */
    public JsonObject router(Map<String, String> f) {
        String biz = f.get("bizdata");
        String refused = f.get("token") == null || !tickets.containsKey(f.get("token")) ? "token无效或已过期"
                : !APP_KEY.equals(f.get("appkey")) ? "appkey无效"
                : !ARRIVAL_METHOD.equals(f.get("method")) ? "不支持的方法: " + f.get("method")
                : biz == null || !hex(digest((biz + APP_SECRET).getBytes(StandardCharsets.UTF_8))).equals(f.get("sign")) ? "签名错误"
                : !hizToken(f.get("hizdata"), biz) ? "hizdata token错误" : null;
        JsonObject r = new JsonObject();
        r.addProperty("spiderSuccess", refused == null);
        if (refused != null) {
            r.addProperty("spimessage", refused);
            r.addProperty("status", 0);
            return r;
        }
        try {
            JsonObject q = JsonParser.parseString(biz).getAsJsonObject();
            arriveAt(taskByVno(n(q, "vehicleNoId")), s(q, "receiveAddressNo"));
            q.addProperty("time", now());
            arrivals.add(q);
            r.addProperty("status", 1);
            r.addProperty("msg", "到车成功");
        } catch (Fail e) {
            r.addProperty("status", 0);
            r.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            r.addProperty("status", 0);
            r.addProperty("msg", "bizdata格式错误");
        }
        return r;
    }

    static boolean hizToken(String hizdata, String biz) {
        try {
            String want = Base64.getEncoder().encodeToString(digest((biz + TOKEN_SECRET).getBytes(StandardCharsets.UTF_8)));
            String got = s(JsonParser.parseString(hizdata).getAsJsonObject(), "token");
            return got != null && got.replaceAll("\\s", "").equals(want);
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- update server

    /** The apps whose package (appPkgName or appPkgNames) or appEnName matches the query; all without those. */
    public JsonArray queryApps(JsonObject q) {
        String pkg = s(q, "appPkgName"), en = s(q, "appEnName");
        List<String> pkgs = new ArrayList<>();
        if (q.has("appPkgNames") && q.get("appPkgNames").isJsonArray())
            q.getAsJsonArray("appPkgNames").forEach(e -> pkgs.add(e.getAsString()));
        JsonArray a = new JsonArray();
        for (JsonObject app : rows(apps)) {
            boolean any = !empty(pkg) || !pkgs.isEmpty() || !empty(en);
            if (any && !(s(app, "appPkgName").equals(pkg) || pkgs.contains(s(app, "appPkgName")) || s(app, "appEnName").equals(en))) continue;
            JsonObject o = app.deepCopy();
            o.remove("apkFile");
            a.add(o);
        }
        return a;
    }

    /** Sets the released version of every app (e.g. above the app's own to offer an update). */
    public void setReleaseVersion(String version) {
        for (JsonObject app : rows(apps)) app.getAsJsonObject("releaseRecord").addProperty("appVersion", version);
    }
}
