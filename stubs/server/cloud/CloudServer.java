/*
 * Stands in for the app's cloud server (HttpConstant.BASE_HTTP): the /yunpark/ API that HttpYunApi calls,
 * /app/user.json, the update JSON files and the packages they name, the log upload and the web pages, answered from data kept in memory
 * and seeded below. Written from the app's callers; runs in-process on 127.0.0.1.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

public class CloudServer {

    // 与 HttpYunApi 一致的返回码
    public static final int HTTP_SUCCESS = 200;
    public static final int HTTP_ERROR_401 = 401;
    public static final int HTTP_ERROR = 500;

    /** 离线相机的心跳距今时间 */
    private static final long OFFLINE_AGE = 10 * 60 * 1000L;

    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static String baseUrl;

    // ---------------------------------------------------------------- 数据

    public static class User {
        public String userId;
        public String pass;
        public List<String> auth;
        /** 通话系统账号 */
        public Integer callUid;
        public String callToken;
    }

    public static class Park {
        public String id;
        public String name;
        public String address;
        public String mobile;
        public Integer totalPlot;
        public Integer emptyPlot;
        public Double balance;
        public Integer state;
        public Long ctime;
        public Long utime;
        public Integer runModel;
    }

    public static class CamInfo {
        public String id;
        public String parkId;
        public String camSerial;
        public String camIp;
        public Long heartbeatTime;
        public Integer heartbeatStatus;
        /** 所属通道 */
        public String associatedCam;
    }

    /** 通道，字段名即接口字段（PassQueryResult.DataDTO.RecordsDTO） */
    public static class Lane {
        public String id;
        public String parkId;
        public String parkName;
        public String passname;
        /** "0" 入口  "1" 出口 */
        public String passtype;
        public Integer state;
        public String camSerial;
        public String camIp;
        public Long heartbeatTime;
        public Integer heartbeatStatus;
        public String monitorUrl;
        /** LED类型 0 001普通  1 001万能  2 002普通 */
        public Integer voiceType;
        public Integer showRemainingSpace;
        public Integer volumeTimeControl;
        public String volumeTime1StartTime;
        public String volumeTime2StartTime;
        public Integer volumeTime1Number;
        public Integer volumeTime2Number;
        public Integer lightingTime1;
        public Integer lightingTime2;
        public CamInfo associatedCamInfo;
        /** 相机是否在线（在线时心跳为当前时间） */
        public transient boolean online;
        /** 道闸是否抬起 */
        public transient boolean gateOpen;
    }

    public static class CarType {
        public String id;
        public String parkId;
        public String name;
        /** 1 月卡车  2 储值车  3 免费车 */
        public Integer type;
        /** 元/月/车位 */
        public Double price;
    }

    public static class Department {
        public String id;
        public String parkId;
        public String name;
    }

    /** 车主，字段名即接口字段（CarOwnerListResult.DataDTO.RecordsDTO） */
    public static class Owner {
        public String id;
        public Long ctime;
        public Long utime;
        public String parkId;
        public Integer isDelete;
        public String name;
        public String mobile;
        public String carTypeId;
        public String departmentId;
        public Integer spaceNum;
        public String carNumbers;
        public Integer status;
        /** 余额(分) */
        public Long money;
        public Long startDate;
        public Long endDate;
    }

    /** 收到的日志上传（headers 不区分大小写） */
    public static class LogUpload {
        public Map<String, String> headers;
        public String query;
        public byte[] body;
    }

    private static final List<User> users = new ArrayList<>();
    private static Park park;
    private static final List<Lane> lanes = new ArrayList<>();
    private static final List<CarType> carTypes = new ArrayList<>();
    private static final List<Department> departments = new ArrayList<>();
    private static final List<Owner> owners = new ArrayList<>();
    /** token -> userId */
    private static final Map<String, String> tokens = new HashMap<>();
    /** 使用测试更新地址的用户，逗号分隔 */
    private static String testUsers;
    private static LogUpload lastLogUpload;
    private static JsonObject lastRenew;
    private static JsonObject lastHangUp;
    /** 接口 -> 下一次的失败应答（failNext） */
    private static final Map<String, JsonObject> nextFailures = new HashMap<>();
    private static int nextId;

    // ---------------------------------------------------------------- 启动与访问

    /** 启动（只启动一次），返回 "http://127.0.0.1:<port>" */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        if (park == null) {
            reset();
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", CloudServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-server");
            t.setDaemon(true);
            return t;
        }));
        // 在守护线程里启动，分发线程随之为守护线程，不阻止 JVM 退出
        Thread starter = new Thread(server::start, "cloud-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** 恢复初始数据 */
    public static synchronized void reset() {
        users.clear();
        lanes.clear();
        carTypes.clear();
        departments.clear();
        owners.clear();
        tokens.clear();
        lastLogUpload = null;
        lastRenew = null;
        lastHangUp = null;
        nextFailures.clear();
        nextId = 100;
        long now = System.currentTimeMillis();

        users.add(user("admin", "admin123", Arrays.asList("parkmanage", "carmanage"), 10001));
        users.add(user("tester", "test123", Arrays.asList("parkmanage"), 10002));
        users.add(user("carman", "car123", Arrays.asList("carmanage"), 10003));
        users.add(user("guest", "guest123", new ArrayList<>(), 10004));
        tokens.put("admin-token", "admin");
        testUsers = "tester";

        park = new Park();
        park.id = "park001";
        park.name = "滨江花园停车场";
        park.address = "滨江路88号";
        park.mobile = "13900000000";
        park.totalPlot = 200;
        park.emptyPlot = 120;
        park.balance = 0D;
        park.state = 1;
        park.ctime = now - 365L * 24 * 3600 * 1000;
        park.utime = now;
        park.runModel = 2;

        Lane l1 = lane("pass001", "东门入口", "0", 0, "CAM0001", "192.168.1.101", "rtsp://192.168.1.201:554/live/ch1", true);
        l1.showRemainingSpace = 1;
        l1.volumeTimeControl = 1;
        l1.volumeTime1StartTime = "07:00";
        l1.volumeTime1Number = 8;
        l1.volumeTime2StartTime = "22:00";
        l1.volumeTime2Number = 3;
        l1.associatedCamInfo = cam(l1, "CAM0002", "192.168.1.102");
        lanes.add(l1);
        Lane l2 = lane("pass002", "东门出口", "1", 2, "CAM0003", "192.168.1.103", "", true);
        l2.lightingTime1 = 1;
        l2.lightingTime2 = 0;
        lanes.add(l2);
        Lane l3 = lane("pass003", "北门入口", "0", 1, "CAM0004", "192.168.1.104", "rtsp://192.168.1.202:554/live/ch1", false);
        l3.heartbeatTime = now - OFFLINE_AGE;
        lanes.add(l3);

        carTypes.add(carType("ct1", "月卡车", 1, 200D));
        carTypes.add(carType("ct2", "储值车", 2, 0D));
        carTypes.add(carType("ct3", "免费车", 3, 0D));
        carTypes.add(carType("ct4", "临时车", 0, 0D));

        departments.add(department("d1", "行政部"));
        departments.add(department("d2", "销售部"));
        departments.add(department("d3", "物业公司"));

        long today = today();
        long day = 24 * 3600 * 1000L;
        owners.add(owner("o1", "京A12345", "张三", "13800138001", "d1", "ct1", 1, null, today - 30 * day, today + 61 * day - 1000));
        owners.add(owner("o2", "京A67890,京B11111", "李四", "13800138002", "d2", "ct1", 2, null, today - 90 * day, today - 9 * day - 1000));
        owners.add(owner("o3", "京C22222", "王五", "13800138003", "d3", "ct2", 1, 5000L, null, null));
        owners.add(owner("o4", "京D33333", "赵六", "13800138004", "d1", "ct3", 1, null, null, null));
        owners.add(owner("o5", "京E44444", "孙七", "13800138005", "d2", "ct1", 1, null, null, null));
    }

    public static synchronized User user(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) return u;
        }
        return null;
    }

    public static synchronized Park park() {
        return park;
    }

    public static synchronized List<Lane> lanes() {
        return new ArrayList<>(lanes);
    }

    public static synchronized Lane lane(String id) {
        for (Lane l : lanes) {
            if (l.id.equals(id)) return l;
        }
        return null;
    }

    /** 道闸状态，true 抬起；无此通道为 null */
    public static synchronized Boolean isGateOpen(String laneId) {
        Lane l = lane(laneId);
        return l == null ? null : l.gateOpen;
    }

    /** 相机上线/离线 */
    public static synchronized void setLaneOnline(String laneId, boolean online) {
        Lane l = lane(laneId);
        l.online = online;
        if (!online) l.heartbeatTime = System.currentTimeMillis() - OFFLINE_AGE;
    }

    public static synchronized List<CarType> carTypes() {
        return new ArrayList<>(carTypes);
    }

    public static synchronized List<Department> departments() {
        return new ArrayList<>(departments);
    }

    public static synchronized List<Owner> owners() {
        return new ArrayList<>(owners);
    }

    public static synchronized Owner owner(String id) {
        for (Owner o : owners) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    /** 当前有效的 token（没有为 null） */
    public static synchronized String tokenOf(String userId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(userId)) return e.getKey();
        }
        return null;
    }

    /** 使 token 失效（如同在其他设备登录） */
    public static synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** 下一次请求 /yunpark/<api>（token 有效时）以 code、message 作答，如服务器拒绝该操作 */
    public static synchronized void failNext(String api, int code, String message) {
        nextFailures.put(api, fail(code, message));
    }

    public static synchronized void setTestUsers(String userIds) {
        testUsers = userIds;
    }

    public static synchronized LogUpload lastLogUpload() {
        return lastLogUpload;
    }

    /** 最近一次 carOwner/renew 的参数 */
    public static synchronized JsonObject lastRenew() {
        return lastRenew;
    }

    /** 最近一次 call/hangUp 或 call/hangUpByCalledId 的参数 */
    public static synchronized JsonObject lastHangUp() {
        return lastHangUp;
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseQuery(rawQuery);
            if (path.startsWith("/yunpark/")) {
                JsonObject p = new JsonObject();
                for (Map.Entry<String, String> e : query.entrySet()) {
                    p.addProperty(e.getKey(), e.getValue());
                }
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                }
                send(ex, 200, "application/json;charset=utf-8", yunpark(path.substring("/yunpark/".length()), p).toString());
            } else if (path.equals("/app/user.json")) {
                JsonObject o = new JsonObject();
                synchronized (CloudServer.class) {
                    o.addProperty("user", testUsers);
                }
                send(ex, 200, "application/json;charset=utf-8", o.toString());
            } else if (path.equals("/app/update.json") || path.equals("/app/update_test.json")) {
                send(ex, 200, "application/json;charset=utf-8", update(path.equals("/app/update_test.json")).toString());
            } else if (path.equals("/app/parking-1.1.1.apk") || path.equals("/app/parking-1.1.2.apk")) {
                // 更新 JSON 里的安装包：小的占位文件
                send(ex, 200, "application/vnd.android.package-archive", "placeholder " + path);
            } else if (path.equals("/logan/upload.json") && "POST".equals(ex.getRequestMethod())) {
                LogUpload upload = new LogUpload();
                upload.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                    // 头部按 ISO-8859-1 读入，还原成 UTF-8 文本
                    String v = String.join(",", e.getValue());
                    upload.headers.put(e.getKey(), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
                upload.query = rawQuery;
                upload.body = body;
                synchronized (CloudServer.class) {
                    lastLogUpload = upload;
                }
                send(ex, 200, "application/json;charset=utf-8", "{\"code\":200,\"msg\":\"success\"}");
            } else if (path.startsWith("/uni-yun-page/")) {
                send(ex, 200, "text/html;charset=utf-8", yunPage());
            } else if (path.equals("/page/carOwner.html")) {
                send(ex, 200, "text/html;charset=utf-8", carOwnerPage(query.get("token")));
            } else if (path.equals("/remoteCamera/")) {
                send(ex, 200, "text/html;charset=utf-8", cameraPage(query.get("camSerial")));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "Not Found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return map;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---------------------------------------------------------------- /yunpark/

    private static synchronized JsonObject yunpark(String api, JsonObject p) {
        if (api.equals("login")) {
            return login(p);
        }
        String token = str(p, "token");
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            return fail(HTTP_ERROR_401, "登录已失效，请重新登录");
        }
        User user = user(userId);
        if (nextFailures.containsKey(api)) {
            return nextFailures.remove(api);
        }
        switch (api) {
            case "park/index":
                return parkIndex();
            case "call/getToken": {
                JsonObject d = new JsonObject();
                d.addProperty("uid", user.callUid);
                d.addProperty("token", user.callToken);
                return ok(d);
            }
            case "pass/query": {
                List<JsonElement> list = new ArrayList<>();
                for (Lane l : lanes) list.add(laneJson(l));
                return ok(page(list, p));
            }
            case "pass/queryById": {
                Lane l = lane(str(p, "id"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                JsonObject d = new JsonObject();
                d.add("comPass", laneJson(l));
                d.add("parkInfo", GSON.toJsonTree(park));
                return ok(d);
            }
            case "pass/add":
                return passSave(null, p);
            case "pass/edit": {
                Lane l = lane(str(p, "id"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                return passSave(l, p);
            }
            case "pass/delete": {
                Lane l = lane(str(p, "id"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                lanes.remove(l);
                return ok(true);
            }
            case "sentryBox/openGate":
            case "sentryBox/closeGate": {
                Lane l = lane(str(p, "passId"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                if (!l.online) {
                    JsonObject r = ok(false);
                    r.addProperty("message", "相机不在线");
                    return r;
                }
                l.gateOpen = api.equals("sentryBox/openGate");
                return ok(true);
            }
            case "pass/getLEDInfo": {
                Lane l = laneOf(str(p, "id"), str(p, "camSerial"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                return ok(laneJson(l));
            }
            case "pass/editLEDInfo": {
                Lane l = laneOf(str(p, "id"), str(p, "camSerial"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                if (has(p, "showRemainingSpace")) l.showRemainingSpace = integer(p, "showRemainingSpace");
                if (has(p, "volumeTimeControl")) l.volumeTimeControl = integer(p, "volumeTimeControl");
                if (has(p, "volumeTime1StartTime")) l.volumeTime1StartTime = str(p, "volumeTime1StartTime");
                if (has(p, "volumeTime2StartTime")) l.volumeTime2StartTime = str(p, "volumeTime2StartTime");
                if (has(p, "volumeTime1Number")) l.volumeTime1Number = integer(p, "volumeTime1Number");
                if (has(p, "volumeTime2Number")) l.volumeTime2Number = integer(p, "volumeTime2Number");
                if (has(p, "lightingTime1")) l.lightingTime1 = integer(p, "lightingTime1");
                if (has(p, "lightingTime2")) l.lightingTime2 = integer(p, "lightingTime2");
                return ok(true);
            }
            case "maintenanceManage/getVurlForRtmp": {
                Lane l = lane(str(p, "passId"));
                if (l == null) return fail(HTTP_ERROR, "通道不存在");
                if (!l.online) return fail(HTTP_ERROR, "相机不在线");
                return ok("rtmp://127.0.0.1:1935/live/" + l.camSerial);
            }
            case "pass/get/remoteCameraUrl": {
                String serial = str(p, "camSerial");
                Lane l = laneOf(null, serial);
                if (l == null) return fail(HTTP_ERROR, "相机不存在");
                if (!l.online) return ok("");
                return ok(baseUrl + "/remoteCamera/?camSerial=" + serial);
            }
            case "carOwner/department/list":
                return ok(page(new ArrayList<>(departments), p));
            case "parkCarType/list":
                return ok(page(new ArrayList<>(carTypes), p));
            case "carOwner/list": {
                String plate = str(p, "carNumbers");
                List<Object> list = new ArrayList<>();
                for (Owner o : owners) {
                    if (isBlank(plate) || (o.carNumbers != null && o.carNumbers.toUpperCase().contains(plate.trim().toUpperCase()))) {
                        list.add(o);
                    }
                }
                return ok(page(list, p));
            }
            case "carOwner/add":
                return ownerSave(null, p);
            case "carOwner/update": {
                Owner o = owner(str(p, "id"));
                if (o == null) return fail(HTTP_ERROR, "车主不存在");
                return ownerSave(o, p);
            }
            case "carOwner/delete": {
                Owner o = owner(str(p, "id"));
                if (o == null) return fail(HTTP_ERROR, "车主不存在");
                owners.remove(o);
                return ok(true);
            }
            case "carOwner/renew":
                return renew(p);
            case "user/logout":
                tokens.remove(token);
                return ok(true);
            case "call/hangUp":
            case "call/hangUpByCalledId":
                lastHangUp = p.deepCopy();
                return ok(true);
            default:
                return fail(404, "接口不存在");
        }
    }

    private static JsonObject login(JsonObject p) {
        User u = user(str(p, "userId"));
        JsonObject r = new JsonObject();
        if (u == null || !u.pass.equals(str(p, "pass"))) {
            r.addProperty("status", HTTP_ERROR);
            r.addProperty("msg", "账号或密码错误");
            return r;
        }
        // 单点登录：新的登录使该账号之前的 token 失效
        tokens.values().removeIf(id -> id.equals(u.userId));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        JsonObject dto = new JsonObject();
        dto.addProperty("userId", u.userId);
        dto.addProperty("parkId", park.id);
        dto.addProperty("token", token);
        dto.add("auth", GSON.toJsonTree(u.auth));
        r.addProperty("status", HTTP_SUCCESS);
        r.addProperty("msg", "登录成功");
        r.addProperty("data", dto.toString());
        return r;
    }

    private static JsonObject parkIndex() {
        int normal = 0;
        for (Lane l : lanes) {
            if (l.online) normal++;
        }
        JsonObject comPass = new JsonObject();
        comPass.addProperty("normal", normal);
        comPass.addProperty("malfunction", lanes.size() - normal);
        JsonObject money = new JsonObject();
        money.addProperty("cashPay", 0);
        money.addProperty("appPay", 0);
        money.addProperty("remit", 0);
        JsonObject d = new JsonObject();
        d.add("parkInfo", GSON.toJsonTree(park));
        d.add("comPass", comPass);
        d.add("moneyStatistics", money);
        d.add("noticeList", new JsonArray());
        d.add("openHistoryList", new JsonArray());
        return ok(d);
    }

    private static JsonObject passSave(Lane l, JsonObject p) {
        if (isBlank(str(p, "passname"))) return fail(HTTP_ERROR, "通道名称不能为空");
        if (isBlank(str(p, "camSerial"))) return fail(HTTP_ERROR, "相机序列号不能为空");
        boolean add = l == null;
        if (add) {
            l = lane("pass" + (nextId++), null, "0", 0, null, null, null, false);
        }
        l.passname = str(p, "passname");
        l.camSerial = str(p, "camSerial");
        l.camIp = str(p, "camIp");
        l.monitorUrl = str(p, "monitorUrl");
        if (!isBlank(str(p, "passtype"))) l.passtype = str(p, "passtype");
        if (integer(p, "voiceType") != null) l.voiceType = integer(p, "voiceType");
        if (integer(p, "state") != null) l.state = integer(p, "state");
        String auxSerial = str(p, "associatedCamSerial");
        if (isBlank(auxSerial)) {
            l.associatedCamInfo = null;
        } else {
            if (l.associatedCamInfo == null) l.associatedCamInfo = cam(l, null, null);
            l.associatedCamInfo.camSerial = auxSerial;
            l.associatedCamInfo.camIp = str(p, "associatedCamIp");
        }
        if (add) {
            lanes.add(l);
            return ok(l.id);
        }
        return ok(true);
    }

    private static JsonObject ownerSave(Owner o, JsonObject p) {
        String plates = str(p, "carNumbers");
        if (isBlank(plates)) return fail(HTTP_ERROR, "车牌不能为空");
        CarType type = null;
        for (CarType t : carTypes) {
            if (t.id.equals(str(p, "carTypeId"))) type = t;
        }
        if (type == null) return fail(HTTP_ERROR, "车辆类型不存在");
        String departmentId = str(p, "departmentId");
        if (departmentId != null) {
            boolean found = false;
            for (Department d : departments) {
                if (d.id.equals(departmentId)) found = true;
            }
            if (!found) return fail(HTTP_ERROR, "车主单位不存在");
        }
        boolean add = o == null;
        long now = System.currentTimeMillis();
        if (add) {
            o = owner("o" + (nextId++), null, null, null, null, null, 1, 0L, null, null);
        }
        o.carNumbers = plates.trim();
        o.carTypeId = type.id;
        if (departmentId != null) o.departmentId = departmentId;
        if (has(p, "name")) o.name = str(p, "name");
        if (has(p, "mobile")) o.mobile = str(p, "mobile");
        if (integer(p, "spaceNum") != null) o.spaceNum = integer(p, "spaceNum");
        o.utime = now;
        if (add) {
            owners.add(o);
            return ok(o);
        }
        return ok(true);
    }

    private static JsonObject renew(JsonObject p) {
        Owner o = owner(str(p, "id"));
        if (o == null) return fail(HTTP_ERROR, "车主不存在");
        Double money = num(p, "money");
        if (money == null || money < 0) return fail(HTTP_ERROR, "金额错误");
        if (has(p, "monthNum")) {
            // 按月续费：写入新的开始与结束时间
            Long start = lng(p, "startDate");
            Long end = lng(p, "endDate");
            if (start == null || end == null) return fail(HTTP_ERROR, "请选择开始与结束时间");
            if (end < start) return fail(HTTP_ERROR, "结束时间需晚于开始时间");
            o.startDate = start;
            o.endDate = end;
        } else {
            // 储值充值：金额(元)转分后加入余额
            if (money <= 0) return fail(HTTP_ERROR, "充值金额需大于0");
            long fen = new BigDecimal(String.valueOf(money)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
            o.money = (o.money == null ? 0L : o.money) + fen;
        }
        o.utime = System.currentTimeMillis();
        lastRenew = p.deepCopy();
        return ok(true);
    }

    /** 通道记录；在线相机的心跳为当前时间 */
    private static JsonElement laneJson(Lane l) {
        long now = System.currentTimeMillis();
        if (l.online) {
            l.heartbeatTime = now;
        } else if (l.heartbeatTime != null && now - l.heartbeatTime < OFFLINE_AGE) {
            l.heartbeatTime = now - OFFLINE_AGE;
        }
        l.heartbeatStatus = l.online ? 1 : 0;
        l.parkName = park.name;
        if (l.associatedCamInfo != null) {
            l.associatedCamInfo.heartbeatTime = l.heartbeatTime;
            l.associatedCamInfo.heartbeatStatus = l.heartbeatStatus;
        }
        return GSON.toJsonTree(l);
    }

    /** 按 id 查通道，没有 id 时按主/辅相机序列号查 */
    private static Lane laneOf(String id, String camSerial) {
        if (!isBlank(id)) return lane(id);
        if (isBlank(camSerial)) return null;
        for (Lane l : lanes) {
            if (camSerial.equals(l.camSerial)
                    || (l.associatedCamInfo != null && camSerial.equals(l.associatedCamInfo.camSerial))) {
                return l;
            }
        }
        return null;
    }

    /** 分页结构 records / total / size / current / pages */
    private static JsonObject page(List<?> all, JsonObject p) {
        Integer pageNum = integer(p, "pageNum");
        Integer pageSize = integer(p, "pageSize");
        int current = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            Object o = all.get(i);
            records.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("total", all.size());
        d.addProperty("size", size);
        d.addProperty("current", current);
        d.addProperty("pages", (all.size() + size - 1) / size);
        return d;
    }

    private static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", HTTP_SUCCESS);
        r.addProperty("message", "操作成功");
        r.add("data", GSON.toJsonTree(data));
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    // ---------------------------------------------------------------- 其他地址

    /** XUpdate 默认格式；测试版比 1.1.1 新，正式版无更新 */
    private static JsonObject update(boolean test) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("Msg", "");
        o.addProperty("UpdateStatus", test ? 1 : 0);
        o.addProperty("VersionCode", test ? 112 : 111);
        o.addProperty("VersionName", test ? "1.1.2" : "1.1.1");
        o.addProperty("ModifyContent", test ? "1、优化通话体验\r\n2、修复已知问题" : "");
        o.addProperty("DownloadUrl", baseUrl() + (test ? "/app/parking-1.1.2.apk" : "/app/parking-1.1.1.apk"));
        o.addProperty("ApkSize", 20480);
        o.addProperty("ApkMd5", "");
        return o;
    }

    /** 管理页：显示地址里带来的 data */
    private static String yunPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>停车管理</title></head><body>"
                + "<h3>停车管理</h3><pre id=\"data\"></pre>"
                + "<script>var s=location.hash+'&'+location.search;var i=s.indexOf('data=');"
                + "var d=i<0?'':s.substring(i+5);try{d=decodeURIComponent(d)}catch(e){}"
                + "document.getElementById('data').textContent=d;</script></body></html>";
    }

    private static synchronized String carOwnerPage(String token) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>车主管理</title></head><body><h3>车主管理</h3>");
        if (token == null || !tokens.containsKey(token)) {
            b.append("<p>登录已失效，请重新登录</p>");
        } else {
            b.append("<table>");
            for (Owner o : owners) {
                String type = "";
                for (CarType t : carTypes) {
                    if (t.id.equals(o.carTypeId)) type = t.name;
                }
                b.append("<tr><td>").append(html(o.carNumbers)).append("</td><td>").append(html(o.name))
                        .append("</td><td>").append(html(type)).append("</td></tr>");
            }
            b.append("</table>");
        }
        return b.append("</body></html>").toString();
    }

    private static synchronized String cameraPage(String camSerial) {
        Lane l = laneOf(null, camSerial);
        String text = l == null ? "相机不存在" : html(camSerial) + "（" + html(l.passname) + "）" + (l.online ? "在线" : "离线");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>相机</title></head><body><h3>" + text + "</h3></body></html>";
    }

    private static String html(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- 工具

    private static boolean has(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    private static String str(JsonObject p, String k) {
        return has(p, k) ? p.get(k).getAsString() : null;
    }

    private static Double num(JsonObject p, String k) {
        String s = str(p, k);
        if (isBlank(s)) return null;
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(JsonObject p, String k) {
        Double d = num(p, k);
        return d == null ? null : d.intValue();
    }

    private static Long lng(JsonObject p, String k) {
        String s = str(p, k);
        if (isBlank(s)) return null;
        try {
            return new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static User user(String userId, String pass, List<String> auth, int callUid) {
        User u = new User();
        u.userId = userId;
        u.pass = pass;
        u.auth = auth;
        u.callUid = callUid;
        u.callToken = "call-" + userId + "-" + callUid;
        return u;
    }

    private static Lane lane(String id, String name, String passtype, int voiceType, String camSerial, String camIp, String monitorUrl, boolean online) {
        Lane l = new Lane();
        l.id = id;
        l.parkId = park.id;
        l.parkName = park.name;
        l.passname = name;
        l.passtype = passtype;
        l.state = 1;
        l.voiceType = voiceType;
        l.camSerial = camSerial;
        l.camIp = camIp;
        l.monitorUrl = monitorUrl;
        l.showRemainingSpace = 0;
        l.volumeTimeControl = 0;
        l.online = online;
        return l;
    }

    private static CamInfo cam(Lane l, String camSerial, String camIp) {
        CamInfo c = new CamInfo();
        c.id = "cam" + (nextId++);
        c.parkId = park.id;
        c.camSerial = camSerial;
        c.camIp = camIp;
        c.associatedCam = l.id;
        return c;
    }

    private static CarType carType(String id, String name, int type, double price) {
        CarType t = new CarType();
        t.id = id;
        t.parkId = park.id;
        t.name = name;
        t.type = type;
        t.price = price;
        return t;
    }

    private static Department department(String id, String name) {
        Department d = new Department();
        d.id = id;
        d.parkId = park.id;
        d.name = name;
        return d;
    }

    private static Owner owner(String id, String plates, String name, String mobile, String departmentId, String carTypeId,
                               Integer spaceNum, Long money, Long startDate, Long endDate) {
        Owner o = new Owner();
        o.id = id;
        o.ctime = System.currentTimeMillis();
        o.utime = o.ctime;
        o.parkId = park.id;
        o.isDelete = 0;
        o.status = 1;
        o.carNumbers = plates;
        o.name = name;
        o.mobile = mobile;
        o.departmentId = departmentId;
        o.carTypeId = carTypeId;
        o.spaceNum = spaceNum;
        o.money = money;
        o.startDate = startDate;
        o.endDate = endDate;
        return o;
    }
}
