// Stand-in for the app's server, which cannot be had: a small working backend on the JDK's HttpServer.
// It replaces the remote service behind Config.CONFIG_WEB_URL (POST /mca/<Model>.xhtml, uploads to
// /mca/<Name>.upload), the image host (/img/<name>) and the web pages (/agreement/*.html, /mca/**.html).
// State comes from backend-data.json on the class path (stubs/backend-data) and lives in memory.
package backend;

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
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the app's HTTP calls from a loopback JDK HttpServer, keeping all state in memory in a
 * JSON tree that reset loads from backend-data.json before the server starts. handle sends GET
 * /img/ requests to uploaded bytes or a generated one-colour PNG, and GET .html paths to a
 * generated page. It parses POST /mca/ .xhtml and .upload requests into a Call from the query, the
 * form or multipart body, and the JSESSIONID cookie. answer then runs under the instance lock: it
 * rejects callers without a session unless the call is in PUBLIC, dispatches by call name, and
 * turns a thrown Fail into an error answer.
 */
public class BackendServer {
    static final String OK = "MCA00000";
    static final String NO_SESSION = "MCAP9999";
    static final int MAX_TRIES = 5;
    static final long SMS_LIFE_MS = 5 * 60 * 1000L;
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TAB = DateTimeFormatter.ofPattern("MM-dd");
    static final DateTimeFormatter MONTH_TAB = DateTimeFormatter.ofPattern("yyyy-MM");
    /** Calls that work without a logged-in user. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("SendSmsCode", "SmsCodeValidate", "UserRegister",
            "UserLogin", "UserQuickLogin", "ResetLogPswd", "QryRandomNo", "CheckVersion", "QryBnkList", "QryProvList",
            "QryCityList", "QrySupportBnkList", "QryBanner"));

    private static BackendServer started;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();          // JSESSIONID -> mobile
    private final Map<String, String[]> smsCodes = new HashMap<>();        // mobile|type -> {code, expiry}
    private final Map<String, Integer> loginErrors = new HashMap<>();      // mobile -> wrong passwords
    private final Map<String, byte[]> images = new HashMap<>();            // uploaded files by name
    private int fileCounter;

    /** Thrown by a call to answer with an error code and message. */
    static class Fail extends RuntimeException {
        final String code;
        final JsonObject extra;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, JsonObject extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    /** One request: its parameters, uploaded files, session and the base URL the client used. */
    static class Call {
        String name;
        Map<String, String> p = new HashMap<>();
        List<String> fileNames = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        String sid;
        JsonObject user;
        String base;
        String setCookie;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    public BackendServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server once per class loader on a free loopback port and points "v9.server" at it. */
    public static synchronized BackendServer ensureStarted() {
        if (started == null) {
            try {
                // The port of the "v9.server" setting when one is given (the build sets it), else a free one.
                String setting = System.getProperty("v9.server", "");
                try {
                    started = new BackendServer(setting.isEmpty() ? 0 : java.net.URI.create(setting).getPort());
                } catch (java.net.BindException taken) {
                    // another Robolectric sandbox (class loader) of this run holds that port
                    started = new BackendServer(0);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("v9.server", "http://127.0.0.1:" + started.port());
        return started;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        BackendServer s = new BackendServer(port);
        System.setProperty("v9.server", "http://127.0.0.1:" + s.port());
        System.out.println("Backend listening on http://127.0.0.1:" + s.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendServer.class) {
            if (started == this) started = null;
        }
    }

    /** Reloads the data file and forgets sessions, SMS codes, login errors and uploaded files. */
    public synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) throw new IllegalStateException("backend-data.json is not on the class path");
        try {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        smsCodes.clear();
        loginErrors.clear();
        images.clear();
    }

    /** The last code "sent" to the mobile for the code type, or null. */
    public synchronized String smsCode(String mobile, String codeTyp) {
        String[] c = smsCodes.get(mobile + "|" + codeTyp);
        return c == null ? null : c[0];
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                byte[] img;
                synchronized (this) {
                    img = image(path.substring(5));
                }
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", img);
            } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith(".html")
                    && (path.startsWith("/agreement/") || path.startsWith("/mca/"))) {
                send(ex, 200, "text/html;charset=UTF-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/mca/")
                    && (path.endsWith(".xhtml") || path.endsWith(".upload"))) {
                Call c = new Call();
                c.name = path.substring(5, path.lastIndexOf('.'));
                String host = ex.getRequestHeaders().getFirst("Host");
                c.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
                c.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
                parseForm(ex.getRequestURI().getRawQuery(), c.p);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, type, c);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), c.p);
                }
                JsonObject out;
                synchronized (this) {
                    out = answer(c);
                }
                if (c.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + c.setCookie + "; Path=/");
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) return kv[1];
        }
        return null;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Form fields go to c.p; parts with a file name under "f_file[]" go to c.files. */
    private static void parseMultipart(byte[] body, String contentType, Call c) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdr = indexOf(body, headEnd, start);
            if (next < 0 || hdr < 0 || hdr > next) break;
            String headers = new String(body, start, hdr - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdr + 4, Math.max(hdr + 4, next - 2));
            Matcher nm = PART_NAME.matcher(headers);
            Matcher fm = FILE_NAME.matcher(headers);
            String name = nm.find() ? nm.group(1) : "";
            if (fm.find()) {
                if ("f_file[]".equals(name)) {
                    c.fileNames.add(fm.group(1));
                    c.files.add(content);
                }
            } else {
                c.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String page(String path) {
        String title;
        if (path.equals("/agreement/register.html")) title = "用户注册协议";
        else if (path.equals("/agreement/privacy.html")) title = "隐私政策";
        else title = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + path + "</p></body></html>";
    }

    /** An uploaded file, or a one-colour PNG for an image the data file names with its colour. */
    private byte[] image(String name) {
        byte[] b = images.get(name);
        if (b != null) return b;
        JsonObject colours = data.getAsJsonObject("images");
        if (colours == null || !colours.has(name)) return null;
        int rgb = Integer.parseInt(colours.get(name).getAsString(), 16);
        return solidPng(64, 32, rgb);
    }

    private static byte[] solidPng(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = body.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(body, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }

    // ------------------------------------------------------------------ calls

    private JsonObject answer(Call c) {
        JsonObject out = new JsonObject();
        try {
            String mobile = c.sid == null ? null : sessions.get(c.sid);
            c.user = mobile == null ? null : user(mobile);
            if (c.user == null && !PUBLIC.contains(c.name)) throw new Fail(NO_SESSION, "登录已超时，请重新登录");
            dispatch(c, out);
            out.addProperty("rspMsgCd", OK);
            out.addProperty("rspMsgInf", out.has("rspMsgInf") ? out.get("rspMsgInf").getAsString() : "交易成功");
        } catch (Fail f) {
            out = f.extra == null ? new JsonObject() : f.extra;
            out.addProperty("rspMsgCd", f.code);
            out.addProperty("rspMsgInf", f.getMessage());
        }
        return out;
    }

    private void dispatch(Call c, JsonObject out) {
        JsonObject u = c.user;
        switch (c.name) {
            // ---- accounts
            case "QryRandomNo":
                out.addProperty("randomNo", String.valueOf(100000000000L + (long) (random.nextDouble() * 899999999999L)));
                break;
            case "SendSmsCode": sendSms(c); break;
            case "SmsCodeValidate": checkSms(c.get("usrMbl"), c.get("codeTyp"), c.get("smsCode"), false); break;
            case "UserRegister": register(c); break;
            case "UserLogin": login(c, out); break;
            case "UserQuickLogin": {
                String mbl = c.get("usrMbl");
                if (user(mbl) == null) throw new Fail("MCA10001", "该手机号未注册");
                checkSms(mbl, c.get("codeTyp").isEmpty() ? "02" : c.get("codeTyp"), c.get("smsCode"), true);
                loginErrors.remove(mbl);
                startSession(c, mbl);
                break;
            }
            case "ResetLogPswd": resetPassword(c); break;
            case "UpdateLogPswd":
                if (!s(u, "password").equals(c.get("oldLogPswd"))) throw new Fail("MCA10004", "原登录密码错误");
                setPassword(u, c.get("newLogPswd"));
                break;
            case "UserLogOff": {
                if (s(u, "password").isEmpty() || !s(u, "password").equals(c.get("logPswd")))
                    throw new Fail("MCA10004", "登录密码错误");
                String mbl = s(u, "mobile");
                remove(arr("users"), u);
                sessions.values().removeAll(Collections.singleton(mbl));
                out.addProperty("serviceTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                out.addProperty("rspMsgInf", "账户已注销");
                break;
            }
            // ---- the user's data
            case "QryUsrInfo": userInfo(c, u, out); break;
            case "QryUsrLvlInf": level(u, out); break;
            case "UploadHeadPic": {
                if (c.files.isEmpty()) throw new Fail("MCA10030", "请选择头像图片");
                String name = storeFile("head_" + s(u, "mobile"), c.fileNames.get(0), c.files.get(0));
                u.addProperty("headImg", name);
                break;
            }
            case "UploadIdPic": {
                if (c.files.size() < 4) throw new Fail("MCA10030", "请上传证件正反面、手持证件照和银行卡照片");
                JsonArray names = new JsonArray();
                for (int i = 0; i < c.files.size(); i++)
                    names.add(storeFile("id_" + s(u, "mobile") + "_" + i, c.fileNames.get(i), c.files.get(i)));
                u.add("idPics", names);
                break;
            }
            case "CheckUsrCrdInfo": {
                JsonObject bank = bankOfCard(c.get("crdNo"));
                out.addProperty("corgNm", s(bank, "bnkNm"));
                out.addProperty("corpOrg", s(bank, "bnkCode"));
                break;
            }
            case "RealNameAuth": realName(c, u); break;
            case "ModifyDebitCrd": {
                if (!s(u, "password").equals(c.get("logPswd")) || s(u, "password").isEmpty())
                    throw new Fail("MCA10004", "登录密码错误");
                if (!"01".equals(s(u, "realNmFlg"))) throw new Fail("MCA10021", "请先完成实名认证");
                JsonObject bank = bankOfCard(c.get("bakCrdNo"));
                u.addProperty("cardNo", c.get("bakCrdNo"));
                u.addProperty("bankCode", s(bank, "bnkCode"));
                u.addProperty("branchNo", c.get("lbnkCd").isEmpty() ? c.get("lbnkNo") : c.get("lbnkCd"));
                break;
            }
            case "CheckCodeAdm":
                out.addProperty("openMerSts", s(u, "openMerSts").isEmpty() ? "03" : s(u, "openMerSts"));
                out.addProperty("errorMsg", s(u, "errorMsg"));
                out.addProperty("phoneSts", s(u, "realNmMbl").isEmpty() ? "N" : "Y");
                break;
            case "MercAccOpen": {
                if (!"01".equals(s(u, "realNmFlg"))) throw new Fail("MCA10021", "请先完成实名认证");
                if (!u.has("idPics")) throw new Fail("MCA10031", "请先上传证件照片");
                if (c.get("usrProv").isEmpty() || c.get("usrCity").isEmpty()
                        || c.get("idNoValBeg").isEmpty() || c.get("idNoValEnd").isEmpty())
                    throw new Fail("MCA10032", "请填写省市和证件有效期");
                JsonObject open = new JsonObject();
                for (String k : new String[]{"usrProv", "usrCity", "idNoValBeg", "idNoValEnd"}) open.addProperty(k, c.get(k));
                u.add("accOpen", open);
                u.addProperty("openMerSts", "01");
                break;
            }
            case "ChkFaceScanningAuth": {
                boolean opened = "Y".equals(s(u, "faceReg"));
                out.addProperty("phoneSts", s(u, "realNmMbl").isEmpty() ? "N" : "Y");
                out.addProperty("authSts", opened ? "03" : "01");
                out.addProperty("resultMsg", opened ? "刷脸支付已开通" : "");
                break;
            }
            case "FaceScanningMercReg":
                if (!u.has("idPics")) throw new Fail("MCA10031", "请先上传证件照片");
                u.addProperty("faceReg", "Y");
                break;
            // ---- lists
            case "QryBnkList": {
                JsonArray list = new JsonArray();
                for (JsonObject b : objs(arr("banks"))) list.add(pick(b, "bnkCode", "bnkNm"));
                out.add("list", list);
                break;
            }
            case "QryProvList": {
                JsonArray list = new JsonArray();
                for (JsonObject p : objs(arr("provinces"))) list.add(pick(p, "provCd", "provNm"));
                out.add("list", list);
                break;
            }
            case "QryCityList": {
                JsonArray list = new JsonArray();
                for (JsonObject p : objs(arr("provinces")))
                    if (s(p, "provCd").equals(c.get("provCd")))
                        for (JsonObject city : objs(p.getAsJsonArray("cities"))) list.add(pick(city, "cityCd", "cityNm"));
                out.add("list", list);
                break;
            }
            case "QrySupportBnkList": {
                JsonArray list = new JsonArray();
                for (JsonObject b : objs(arr("branches")))
                    if (match(c.get("bnkCode"), s(b, "bnkCode")) && match(c.get("provCd"), s(b, "provCd"))
                            && match(c.get("cityCd"), s(b, "cityCd")))
                        list.add(pick(b, "lbnkNm", "lbnkNo"));
                out.add("list", list);
                break;
            }
            case "QryBanner": out.add("list", absolute(c, arr("banners"))); break;
            case "QryReward": page(c, absolute(c, arr("rewards")), out, "list", false); break;
            case "QrySnRewardlist": out.add("list", arr("activities").deepCopy()); break;
            case "QrySerProdList": {
                JsonArray list = new JsonArray();
                for (JsonObject p : objs(arr("products")))
                    if (s(p, "serTyp").equals(c.get("serTyp"))) list.add(pick(p, "prodCode", "prodDesc"));
                out.add("prodList", list);
                break;
            }
            case "QryChannelArea": {
                JsonArray list = absolute(c, arr("channels"));
                JsonObject app = data.getAsJsonObject("merchantApp");
                out.add("channelInfoRec", list);
                out.addProperty("recNum", String.valueOf(list.size()));
                out.addProperty("showDownUrl", abs(c, s(app, "showDownUrl")));
                out.addProperty("showDownMerApp", s(app, "showDownMerApp"));
                break;
            }
            case "SkipCardInf": out.addProperty("loginUrl", c.base + "/mca/v9/card.html"); break;
            case "SkipCrdRvnDetails": out.addProperty("ordUrl", c.base + "/mca/v9/cardOrders.html"); break;
            case "CheckVersion": {
                JsonObject v = data.getAsJsonObject("version");
                boolean newer = compareVersions(s(v, "versionNo"), c.get("versionNo")) > 0;
                out.addProperty("updateFlag", newer ? "N" : "O");
                out.addProperty("newVersion", s(v, "versionNo"));
                out.addProperty("updDesc", s(v, "updDesc"));
                out.addProperty("marketAddr", abs(c, s(v, "marketAddr")));
                break;
            }
            case "MerRegister": merRegister(c, u); break;
            case "QueryMercList": merchantList(c, u, out); break;
            case "QryCustManagerList":
            case "QueryManagerList": managerList(c, u, out); break;
            // ---- messages
            case "QrySysMsg": page(c, messages(u, "sys"), out, "listData", true); break;
            case "QryInstantMessageList": page(c, messages(u, "instant"), out, "list", true); break;
            case "QryMachineMessageList": page(c, messages(u, "machine"), out, "list", true); break;
            case "QryUnreadMsgNum":
                out.addProperty("insMsgNum", String.valueOf(unread(u, "instant") + unread(u, "sys")));
                out.addProperty("macOrdNum", String.valueOf(unread(u, "machine")));
                break;
            case "QryPushMsgDetails": messageDetails(c, u, out); break;
            // ---- figures
            case "QryMonthTotalAmt": {
                Set<String> me = owners(u, false), team = owners(u, true);
                BigDecimal per = txSum(me, null, 1), tm = txSum(team, null, 1);
                BigDecimal perDay = txSum(me, null, 0), tmDay = txSum(team, null, 0);
                out.addProperty("totalTransAmt", money(per.add(tm)));
                out.addProperty("perTransAmt", money(per));
                out.addProperty("teamTransAmt", money(tm));
                out.addProperty("totalTodayTransAmt", money(perDay.add(tmDay)));
                out.addProperty("perTodayTransAmt", money(perDay));
                out.addProperty("teamTodayTransAmt", money(tmDay));
                break;
            }
            case "QryMonthTransAmt": monthTrans(u, out); break;
            case "QryPerQRTransAmt": perTrans(u, "1", out); break;
            case "QryPerFxPayTransAmt": perTrans(u, "2", out); break;
            case "QryRecentTotalTrade": recentTrade(c, u, out); break;
            case "QryMonthExpectIncome": expectIncome(u, out); break;
            case "QryRewardPool": rewardPool(c, u, out); break;
            case "QryActivityInf": activityInf(c, u, out); break;
            case "QryRewardDetail": rewardDetail(c, u, out); break;
            default:
                throw new Fail("MCA99999", "不支持的交易: " + c.name);
        }
    }

    // ---- accounts

    private void sendSms(Call c) {
        String mbl = c.get("usrMbl"), typ = c.get("codeTyp");
        if (!mbl.matches("1\\d{10}")) throw new Fail("MCA10010", "请输入正确的手机号");
        if (typ.isEmpty()) throw new Fail("MCA10011", "短信类型不能为空");
        if ("01".equals(typ) && user(mbl) != null) throw new Fail("MCA10012", "该手机号已注册");
        if (("02".equals(typ) || "03".equals(typ)) && user(mbl) == null) throw new Fail("MCA10001", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mbl + "|" + typ, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFE_MS)});
        System.out.println("SMS to " + mbl + " type " + typ + ": " + code);
    }

    private void checkSms(String mobile, String typ, String code, boolean useUp) {
        String key = mobile + "|" + typ;
        String[] c = smsCodes.get(key);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code))
            throw new Fail("MCA10013", "短信验证码错误或已失效");
        if (useUp) smsCodes.remove(key);
    }

    private void register(Call c) {
        String mbl = c.get("usrMbl");
        if (!mbl.matches("1\\d{10}")) throw new Fail("MCA10010", "请输入正确的手机号");
        if (user(mbl) != null) throw new Fail("MCA10012", "该手机号已注册");
        if (c.get("logPswd").isEmpty()) throw new Fail("MCA10014", "请设置登录密码");
        String invite = c.get("inviteCode");
        if (!invite.isEmpty() && userByInvite(invite) == null) throw new Fail("MCA10015", "邀请码不存在");
        checkSms(mbl, "01", c.get("chkNo"), true);
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mbl);
        u.addProperty("password", c.get("logPswd"));
        u.addProperty("userNm", "");
        String code;
        do {
            code = "A" + String.format("%05d", random.nextInt(100000));
        } while (userByInvite(code) != null);
        u.addProperty("inviteCode", code);
        u.addProperty("inviter", invite);
        u.addProperty("realNmFlg", "00");
        u.addProperty("regDaysAgo", 0);
        u.addProperty("openMerSts", "03");
        u.addProperty("agrNo", c.get("agrNo"));
        arr("users").add(u);
    }

    private void login(Call c, JsonObject out) {
        String mbl = c.get("usrMbl");
        JsonObject u = user(mbl);
        if (u == null) throw new Fail("MCA10001", "该手机号未注册");
        int errors = loginErrors.containsKey(mbl) ? loginErrors.get(mbl) : 0;
        if (errors >= MAX_TRIES) throw new Fail("MCA10003", "密码错误次数过多，请找回密码", tries(errors));
        if (s(u, "password").isEmpty() || !s(u, "password").equals(c.get("logPswd"))) {
            errors++;
            loginErrors.put(mbl, errors);
            throw new Fail("MCA10002", errors >= MAX_TRIES ? "密码错误次数过多，请找回密码"
                    : "登录密码错误，还可尝试" + (MAX_TRIES - errors) + "次", tries(errors));
        }
        loginErrors.remove(mbl);
        JsonObject t = tries(0);
        for (Map.Entry<String, JsonElement> e : t.entrySet()) out.add(e.getKey(), e.getValue());
        startSession(c, mbl);
    }

    private static JsonObject tries(int errors) {
        JsonObject o = new JsonObject();
        o.addProperty("leftTryTime", String.valueOf(Math.max(0, MAX_TRIES - errors)));
        o.addProperty("errTryTime", String.valueOf(errors));
        return o;
    }

    private void startSession(Call c, String mobile) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02X", x));
        sessions.put(id.toString(), mobile);
        c.setCookie = id.toString();
    }

    private void resetPassword(Call c) {
        String typ = c.get("codeTyp");
        if (!typ.isEmpty()) {
            // forgotten password: the SMS code of the type sent proves the mobile
            JsonObject u = user(c.get("mblNo"));
            if (u == null) throw new Fail("MCA10001", "该手机号未注册");
            checkSms(c.get("mblNo"), typ, c.get("smsCode"), true);
            setPassword(u, c.get("newLogPswd"));
            loginErrors.remove(c.get("mblNo"));
            return;
        }
        // a logged-in user without a password sets one
        String mobile = c.sid == null ? null : sessions.get(c.sid);
        JsonObject u = mobile == null ? null : user(mobile);
        if (u == null) throw new Fail(NO_SESSION, "登录已超时，请重新登录");
        if (!c.get("mblNo").isEmpty() && !c.get("mblNo").equals(mobile)) throw new Fail("MCA10016", "手机号与登录用户不符");
        if (!s(u, "password").isEmpty()) throw new Fail("MCA10017", "已设置登录密码，请修改密码");
        setPassword(u, c.get("newLogPswd"));
    }

    private static void setPassword(JsonObject u, String md5) {
        if (md5 == null || md5.isEmpty()) throw new Fail("MCA10014", "请设置登录密码");
        u.addProperty("password", md5);
    }

    private void realName(Call c, JsonObject u) {
        if ("01".equals(c.get("realNmFlg"))) {
            // adds the real-name mobile to a verified user
            if (!"01".equals(s(u, "realNmFlg"))) throw new Fail("MCA10021", "请先完成实名认证");
            if (!c.get("mblNo").matches("1\\d{10}")) throw new Fail("MCA10010", "请输入正确的手机号");
            u.addProperty("realNmMbl", c.get("mblNo"));
            return;
        }
        String name = c.get("usrName"), id = c.get("idNo"), card = c.get("bakCrdNo");
        if (name.isEmpty()) throw new Fail("MCA10022", "请输入姓名");
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail("MCA10023", "身份证号格式错误");
        JsonObject bank = bankOfCard(card);
        u.addProperty("userNm", name);
        u.addProperty("idNo", id);
        u.addProperty("cardNo", card);
        u.addProperty("bankCode", c.get("lbnkCd").isEmpty() ? s(bank, "bnkCode") : c.get("lbnkCd"));
        u.addProperty("branchNo", c.get("lbnkNo"));
        if (c.get("mblNo").matches("1\\d{10}")) u.addProperty("realNmMbl", c.get("mblNo"));
        u.addProperty("realNmFlg", "01");
    }

    private JsonObject bankOfCard(String card) {
        JsonObject best = null;
        int bestLen = 0;
        if (card != null && card.matches("\\d{12,19}")) {
            for (JsonObject b : objs(arr("banks")))
                for (JsonElement bin : b.getAsJsonArray("bins")) {
                    String p = bin.getAsString();
                    if (card.startsWith(p) && p.length() > bestLen) {
                        best = b;
                        bestLen = p.length();
                    }
                }
        }
        if (best == null) throw new Fail("MCA10020", "暂不支持该银行卡");
        return best;
    }

    private String storeFile(String prefix, String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase();
        String name = prefix + "_" + (++fileCounter) + ext;
        images.put(name, bytes);
        return name;
    }

    private void userInfo(Call c, JsonObject u, JsonObject out) {
        String mbl = s(u, "mobile");
        out.addProperty("mblNoMask", mask(mbl, 3, 4));
        out.addProperty("userMblNo", mbl);
        out.addProperty("userNm", s(u, "userNm"));
        out.addProperty("realNmFlg", "01".equals(s(u, "realNmFlg")) ? "01" : "00");
        out.addProperty("acNoMask", mask(s(u, "cardNo"), 4, 4));
        out.addProperty("idNoMask", mask(s(u, "idNo"), 4, 4));
        out.addProperty("inviteCode", s(u, "inviteCode"));
        out.addProperty("inviteCodeUrl", c.base + "/mca/v9/index.html#/fillInInformation?inviteCode=" + s(u, "inviteCode"));
        out.addProperty("isPswdFlg", s(u, "password").isEmpty() ? "01" : "00");
        JsonObject up = s(u, "inviter").isEmpty() ? null : userByInvite(s(u, "inviter"));
        out.addProperty("uperUserNm", s(up, "userNm"));
        out.addProperty("uperInviteCode", s(up, "inviteCode"));
        out.addProperty("uperUserMbl", s(up, "mobile"));
        out.addProperty("headImgUrl", s(u, "headImg"));
    }

    private void level(JsonObject u, JsonObject out) {
        BigDecimal amt = txSum(owners(u, false), null, 9).add(txSum(owners(u, true), null, 9));
        List<JsonObject> levels = objs(arr("levels"));
        int at = 0;
        for (int i = 0; i < levels.size(); i++)
            if (amt.compareTo(levels.get(i).get("amt").getAsBigDecimal()) >= 0) at = i;
        JsonObject cur = levels.get(at), next = levels.get(Math.min(at + 1, levels.size() - 1));
        BigDecimal max = next.get("amt").getAsBigDecimal();
        out.addProperty("usrLvl", s(cur, "usrLvl"));
        out.addProperty("nextLvl", s(next, "usrLvl"));
        out.addProperty("usrAmt", money(amt));
        out.addProperty("scaleMax", money(max));
        if (next == cur || max.signum() == 0) {
            out.addProperty("proportion", "1");
            out.addProperty("difceAmt", "0.00");
        } else {
            out.addProperty("proportion", amt.divide(max, 4, java.math.RoundingMode.DOWN).min(BigDecimal.ONE).toPlainString());
            out.addProperty("difceAmt", money(max.subtract(amt).max(BigDecimal.ZERO)));
        }
    }

    // ---- merchants and team

    private void merRegister(Call c, JsonObject u) {
        String sn = c.get("snNo"), mbl = c.get("merMbl"), name = c.get("merNm");
        if (sn.isEmpty()) throw new Fail("MCA10040", "请输入机具SN号");
        if (!mbl.matches("1\\d{10}")) throw new Fail("MCA10010", "请输入正确的商户手机号");
        if (name.isEmpty()) throw new Fail("MCA10041", "请输入商户名称");
        JsonObject m = null;
        for (JsonObject x : objs(arr("merchants"))) if (s(x, "snNo").equalsIgnoreCase(sn)) m = x;
        if (m == null) {
            m = new JsonObject();
            m.addProperty("snNo", sn);
            m.addProperty("owner", s(u, "mobile"));
            m.addProperty("vipTyp", "0");
            m.addProperty("orgCd", "");
            m.addProperty("activityTyp", "");
            arr("merchants").add(m);
        } else if (!s(m, "owner").equals(s(u, "mobile"))) {
            throw new Fail("MCA10042", "该机具不属于您");
        } else if (!s(m, "merchantNm").isEmpty()) {
            throw new Fail("MCA10043", "该机具已注册商户");
        }
        m.addProperty("merchantNm", name);
        m.addProperty("merchantMbl", mbl);
        m.addProperty("regDaysAgo", 0);
    }

    private void merchantList(Call c, JsonObject u, JsonObject out) {
        List<JsonObject> mine = merchants(owners(u, false));
        int registered = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) {
            boolean active = m.has("actDaysAgo");
            if ("02".equals(c.get("mercSts")) && !active) continue;
            if ("01".equals(c.get("mercSts")) && active) continue;
            if (!s(m, "merchantNm").isEmpty()) registered++;
            if (!c.get("snNo").isEmpty() && !s(m, "snNo").toUpperCase().contains(c.get("snNo").toUpperCase())) continue;
            if (!match(c.get("vipTyp"), s(m, "vipTyp")) || !match(c.get("orgCd"), s(m, "orgCd"))) continue;
            Set<String> sn = Collections.singleton(s(m, "snNo"));
            JsonObject r = new JsonObject();
            r.addProperty("snNo", s(m, "snNo"));
            r.addProperty("vipFlg", s(m, "vipTyp").isEmpty() || "0".equals(s(m, "vipTyp")) ? "N" : "Y");
            r.addProperty("merchantNm", s(m, "merchantNm"));
            r.addProperty("photoUrl", "");
            r.addProperty("merchantMbl", s(m, "merchantMbl"));
            r.addProperty("merchantMblCipher", s(m, "merchantMbl"));
            r.addProperty("merRegDt", date(m.get("regDaysAgo").getAsInt()));
            r.addProperty("totTradeAmt", money(snSum(sn, 9)));
            r.addProperty("totAmt", money(snSum(sn, 1)));
            rows.add(r);
        }
        // qryTyp "1": this month's amount from high to low, "2": from low to high
        rows.sort(Comparator.comparing((JsonObject r) -> new BigDecimal(s(r, "totAmt"))).thenComparing(r -> s(r, "snNo")));
        if (!"2".equals(c.get("qryTyp"))) Collections.reverse(rows);
        JsonArray all = new JsonArray();
        for (JsonObject r : rows) all.add(r);
        page(c, all, out, "list", false);
        out.addProperty("listNum", out.get("currentNum").getAsInt());
        out.addProperty("regMercNum", registered);
        out.addProperty("totMercNum", mine.size());
    }

    private void managerList(Call c, JsonObject u, JsonObject out) {
        final int typ = "".equals(c.get("qryTyp")) ? 0 : parseInt(c.get("qryTyp"));
        String prod = c.get("prodCode");
        List<JsonObject> rows = new ArrayList<>();
        int real = 0, monthAct = 0;
        for (JsonObject m : team(u)) {
            if ("01".equals(s(m, "realNmFlg"))) real++;
            Set<String> own = Collections.singleton(s(m, "mobile"));
            for (JsonObject mer : merchants(own)) if (activeIn(mer, 1)) monthAct++;
            if (!match(c.get("realNmFlg"), "01".equals(s(m, "realNmFlg")) ? "01" : "00")) continue;
            String key = c.get("codeName");
            if (!key.isEmpty() && !s(m, "inviteCode").contains(key) && !s(m, "userNm").contains(key)
                    && !s(m, "mobile").contains(key)) continue;
            Set<String> sns = new HashSet<>();
            int act = 0;
            for (JsonObject mer : merchants(own)) {
                if (!"0".equals(prod) && !match(prod, s(mer, "orgCd"))) continue;
                sns.add(s(mer, "snNo"));
                if (typ == 1 && activeIn(mer, 1) || typ == 3 && mer.has("actDaysAgo") || typ == 4 && activeIn(mer, 0)
                        || (typ == 0 || typ == 2) && activeIn(mer, 1)) act++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("inviteCode", s(m, "inviteCode"));
            r.addProperty("regDt", date(m.get("regDaysAgo").getAsInt()));
            r.addProperty("cusNo", s(m, "inviteCode"));
            r.addProperty("mblNo", s(m, "mobile"));
            r.addProperty("userMblCipher", s(m, "mobile"));
            r.addProperty("userNm", s(m, "userNm"));
            r.addProperty("photoUrl", s(m, "headImg"));
            JsonObject lvl = new JsonObject();
            level(m, lvl);
            r.addProperty("usrLvl", s(lvl, "usrLvl"));
            r.addProperty("teamUsrNum", String.valueOf(team(m).size()));
            r.addProperty("totalAmt", money(snSum(sns, 1)));
            r.addProperty("actMercNum", String.valueOf(act));
            r.addProperty("totActiveMercNum", String.valueOf(act));
            r.addProperty("compActMercNum", String.valueOf(act));
            r.addProperty("realNmFlg", "01".equals(s(m, "realNmFlg")) ? "01" : "00");
            rows.add(r);
        }
        rows.sort((a, b) -> {
            String k = typ == 0 ? "teamUsrNum" : typ == 2 ? "totalAmt" : "actMercNum";
            return new BigDecimal(s(b, k)).compareTo(new BigDecimal(s(a, k)));
        });
        JsonArray all = new JsonArray();
        for (JsonObject r : rows) all.add(r);
        page(c, all, out, "list", false);
        out.addProperty("listNum", out.get("currentNum").getAsInt());
        out.addProperty("managerNum", String.valueOf(team(u).size()));
        out.addProperty("realManagerNum", String.valueOf(real));
        out.addProperty("compActMercNum", String.valueOf(monthAct));
    }

    // ---- messages

    private JsonArray messages(JsonObject u, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : objs(arr("messages")))
            if (kind.equals(s(m, "kind")) && visible(u, m)) list.add(m);
        list.sort(Comparator.comparing((JsonObject m) -> m.get("daysAgo").getAsInt())
                .thenComparing(m -> s(m, "time"), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject r = new JsonObject();
            String dt = date(m.get("daysAgo").getAsInt()), read = isRead(u, m) ? "Y" : "N";
            if ("sys".equals(kind)) {
                r.addProperty("msgTitle", s(m, "title"));
                r.addProperty("msgDesc", s(m, "text"));
                r.addProperty("msgDt", dt);
                r.addProperty("msgTm", s(m, "time"));
                r.addProperty("msgId", s(m, "id"));
                r.addProperty("msgPic", s(m, "pic"));
                r.addProperty("msgRmk", "");
                r.addProperty("msgTyp", "01");
                r.addProperty("readFlg", read);
            } else {
                r.addProperty("messTitle", s(m, "title"));
                r.addProperty("messText", s(m, "text"));
                r.addProperty("sndDt", dt);
                r.addProperty("sndTm", s(m, "time"));
                r.addProperty("messId", s(m, "id"));
                r.addProperty("readFlg", read);
            }
            out.add(r);
        }
        return out;
    }

    private int unread(JsonObject u, String kind) {
        int n = 0;
        for (JsonObject m : objs(arr("messages"))) if (kind.equals(s(m, "kind")) && visible(u, m) && !isRead(u, m)) n++;
        return n;
    }

    private void messageDetails(Call c, JsonObject u, JsonObject out) {
        boolean sys = "Y".equals(c.get("sysMsgFlg"));
        JsonObject found = null;
        for (JsonObject m : objs(arr("messages")))
            if (s(m, "id").equals(c.get("msgId")) && "sys".equals(s(m, "kind")) == sys && visible(u, m)) found = m;
        if (found == null) throw new Fail("MCA10050", "消息不存在");
        if (!isRead(u, found)) found.getAsJsonArray("readBy").add(s(u, "mobile"));
        out.addProperty("messId", s(found, "id"));
        out.addProperty("sndDt", date(found.get("daysAgo").getAsInt()));
        out.addProperty("sndTm", s(found, "time"));
        out.addProperty("msgTitle", s(found, "title"));
        out.addProperty("messText", s(found, "text"));
        out.addProperty("readFlg", "Y");
    }

    private static boolean visible(JsonObject u, JsonObject m) {
        return s(m, "owner").isEmpty() || s(m, "owner").equals(s(u, "mobile"));
    }

    private static boolean isRead(JsonObject u, JsonObject m) {
        if (!m.has("readBy")) m.add("readBy", new JsonArray());
        for (JsonElement e : m.getAsJsonArray("readBy")) if (e.getAsString().equals(s(u, "mobile"))) return true;
        return false;
    }

    // ---- figures

    private void monthTrans(JsonObject u, JsonObject out) {
        Set<String> me = owners(u, false), team = owners(u, true);
        BigDecimal per = txSum(me, null, 1), tm = txSum(team, null, 1);
        out.addProperty("totalTransAmt", money(per.add(tm)));
        out.addProperty("perTransAmt", money(per));
        out.addProperty("teamTransAmt", money(tm));
        out.addProperty("todayActMercPer", String.valueOf(activated(me, 0)));
        out.addProperty("todayActMercTeam", String.valueOf(activated(team, 0)));
        out.addProperty("monthActMercPer", String.valueOf(activated(me, 1)));
        out.addProperty("monthActMercTeam", String.valueOf(activated(team, 1)));
        Set<String> today = new HashSet<>(), month = new HashSet<>();
        for (JsonObject r : rewards(u))
            if ("SN".equals(s(r, "kind"))) {
                int d = r.get("daysAgo").getAsInt();
                if (in(d, 0)) today.add(s(r, "snNo"));
                if (in(d, 1)) month.add(s(r, "snNo"));
            }
        out.addProperty("todayRewardMercPer", String.valueOf(today.size()));
        out.addProperty("monthRewardMercPer", String.valueOf(month.size()));
        out.addProperty("monthTxAmtPer", money(txSum(me, "0", 1)));
        out.addProperty("monthTxAmtTeam", money(txSum(team, "0", 1)));
    }

    private void perTrans(JsonObject u, String buss, JsonObject out) {
        Set<String> sns = sns(merchants(owners(u, false)));
        int n = 0;
        for (JsonObject t : objs(arr("transactions")))
            if (sns.contains(s(t, "snNo")) && buss.equals(s(t, "bussType")) && in(t.get("daysAgo").getAsInt(), 0)) n++;
        out.addProperty("todayTxNum", String.valueOf(n));
        out.addProperty("todayTxAmt", money(txSum(owners(u, false), buss, 0)));
        out.addProperty("monthTxAmt", money(txSum(owners(u, false), buss, 1)));
    }

    private void recentTrade(Call c, JsonObject u, JsonObject out) {
        Set<String> owners = owners(u, false);
        owners.addAll(owners(u, true));
        Set<String> sns = sns(merchants(owners));
        boolean count = "0".equals(c.get("dataType")), monthly = "2".equals(c.get("dataType"));
        JsonArray list = new JsonArray();
        BigDecimal max = BigDecimal.ZERO;
        // dataType "2": one bar a month, otherwise one a day
        for (int d = 6; d >= 0; d--) {
            LocalDate bar = monthly ? LocalDate.now().minusMonths(d) : LocalDate.now().minusDays(d);
            BigDecimal v = BigDecimal.ZERO;
            for (JsonObject t : objs(arr("transactions"))) {
                LocalDate day = LocalDate.now().minusDays(t.get("daysAgo").getAsInt());
                if (sns.contains(s(t, "snNo")) && match(c.get("bussType"), s(t, "bussType"))
                        && (monthly ? YearMonth.from(day).equals(YearMonth.from(bar)) : day.equals(bar)))
                    v = v.add(count ? BigDecimal.ONE : new BigDecimal(s(t, "amt")));
            }
            max = max.max(v);
            JsonObject item = new JsonObject();
            item.addProperty("dateTab", bar.format(monthly ? MONTH_TAB : TAB));
            item.addProperty("tradeAmt", v.floatValue());
            list.add(item);
        }
        out.addProperty("maxAmtVal", count ? max.toPlainString() : money(max));
        out.add("data", list);
    }

    private void expectIncome(JsonObject u, JsonObject out) {
        BigDecimal act = BigDecimal.ZERO, trans = BigDecimal.ZERO, sn = BigDecimal.ZERO, all = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        int snNum = 0;
        for (JsonObject r : rewards(u)) {
            if (!in(r.get("daysAgo").getAsInt(), 1)) continue;
            BigDecimal a = new BigDecimal(s(r, "amt"));
            all = all.add(a);
            if (r.get("returned").getAsBoolean()) paid = paid.add(a);
            if ("ACT".equals(s(r, "kind"))) act = act.add(a);
            if ("TRANS".equals(s(r, "kind"))) trans = trans.add(a);
            if ("SN".equals(s(r, "kind"))) {
                sn = sn.add(a);
                snNum++;
            }
        }
        out.addProperty("transIncome", money(trans));
        out.addProperty("earningsAmt", money(paid));
        out.addProperty("actReward", money(act));
        out.addProperty("monthExpectIncome", money(all));
        out.addProperty("monthRewardSnNum", String.valueOf(snNum));
        out.addProperty("monthRewardSnAmt", money(sn));
    }

    private void rewardPool(Call c, JsonObject u, JsonObject out) {
        String typ = c.get("activityTyp"), month = c.get("rewardDate").isEmpty()
                ? LocalDate.now().format(YMD).substring(0, 6) : c.get("rewardDate");
        BigDecimal snPaid = BigDecimal.ZERO, snPend = BigDecimal.ZERO, areaSnPend = BigDecimal.ZERO, actPend = BigDecimal.ZERO,
                areaPend = BigDecimal.ZERO, snTotal = BigDecimal.ZERO, paidTotal = BigDecimal.ZERO;
        int snPaidNum = 0, snPendNum = 0, areaSnPendNum = 0;
        for (JsonObject r : rewards(u)) {
            if (!"00".equals(typ) && !match(typ, s(r, "activityTyp"))) continue;
            BigDecimal a = new BigDecimal(s(r, "amt"));
            boolean paid = r.get("returned").getAsBoolean(), sn = "SN".equals(s(r, "kind")), area = r.get("area").getAsBoolean();
            if (sn) snTotal = snTotal.add(a);
            if (!date(r.get("daysAgo").getAsInt()).startsWith(month)) continue;
            if (paid) paidTotal = paidTotal.add(a);
            if (sn && paid) { snPaid = snPaid.add(a); snPaidNum++; }
            if (sn && !paid) { snPend = snPend.add(a); snPendNum++; }
            if (sn && !paid && area) { areaSnPend = areaSnPend.add(a); areaSnPendNum++; }
            if ("ACT".equals(s(r, "kind")) && !paid) actPend = actPend.add(a);
            if (area && !paid) areaPend = areaPend.add(a);
        }
        out.addProperty("pendReturnActAmt", money(actPend));
        out.addProperty("pendReturnReaAmt", money(areaPend));
        out.addProperty("pendRewardSnAmt", money(snPend));
        out.addProperty("pendRewardSnNum", String.valueOf(snPendNum));
        out.addProperty("pendRewardReaSnAmt", money(areaSnPend));
        out.addProperty("pendRewardReaSnNum", String.valueOf(areaSnPendNum));
        out.addProperty("rewardSnAmt", money(snPaid));
        out.addProperty("rewardSnNum", String.valueOf(snPaidNum));
        out.addProperty("rewardSnAmtTotal", money(snTotal));
        out.addProperty("returnAmt", money(paidTotal));
    }

    private void activityInf(Call c, JsonObject u, JsonObject out) {
        String typ = c.get("activityTyp"), day = c.get("activityDate").isEmpty() ? LocalDate.now().format(YMD) : c.get("activityDate");
        JsonArray list = new JsonArray();
        for (JsonObject a : objs(arr("activities"))) {
            String id = s(a, "rewardId");
            if ("00".equals(id) || !("00".equals(typ) || match(typ, id))) continue;
            BigDecimal snPaid = BigDecimal.ZERO, snPend = BigDecimal.ZERO, all = BigDecimal.ZERO, pend = BigDecimal.ZERO;
            int snPaidNum = 0, snPendNum = 0;
            for (JsonObject r : rewards(u)) {
                if (!id.equals(s(r, "activityTyp")) || !day.equals(date(r.get("daysAgo").getAsInt()))) continue;
                BigDecimal v = new BigDecimal(s(r, "amt"));
                boolean paid = r.get("returned").getAsBoolean();
                all = all.add(v);
                if (!paid) pend = pend.add(v);
                if ("SN".equals(s(r, "kind")) && paid) { snPaid = snPaid.add(v); snPaidNum++; }
                if ("SN".equals(s(r, "kind")) && !paid) { snPend = snPend.add(v); snPendNum++; }
            }
            int acts = 0;
            for (JsonObject m : merchants(owners(u, false)))
                if (id.equals(s(m, "activityTyp")) && m.has("actDaysAgo") && day.equals(date(m.get("actDaysAgo").getAsInt()))) acts++;
            JsonObject r = new JsonObject();
            r.addProperty("activityTyp", id);
            r.addProperty("activityDes", s(a, "rewardDesc"));
            r.addProperty("selectDate", day);
            r.addProperty("rewardSnNum", String.valueOf(snPaidNum));
            r.addProperty("pendRewardSnNum", String.valueOf(snPendNum));
            r.addProperty("rewardSnAmt", money(snPaid));
            r.addProperty("pendRewardSnAmt", money(snPend));
            r.addProperty("rewardAmt", money(all));
            r.addProperty("pendReturnAmt", money(pend));
            r.addProperty("dayActNum", String.valueOf(acts));
            list.add(r);
        }
        out.add("activityList", list);
    }

    private void rewardDetail(Call c, JsonObject u, JsonObject out) {
        String typ = c.get("rewardType"), when = c.get("rewardDate");
        BigDecimal all = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        List<JsonObject> recs = rewards(u);
        recs.sort(Comparator.comparing(r -> r.get("daysAgo").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject r : recs) {
            String day = date(r.get("daysAgo").getAsInt());
            if (!("00".equals(typ) || match(typ, s(r, "activityTyp"))) || !day.startsWith(when)) continue;
            BigDecimal v = new BigDecimal(s(r, "amt"));
            all = all.add(v);
            if (r.get("returned").getAsBoolean()) paid = paid.add(v);
            String activity = "";
            for (JsonObject a : objs(arr("activities"))) if (s(a, "rewardId").equals(s(r, "activityTyp"))) activity = s(a, "rewardDesc");
            String merchant = "";
            for (JsonObject m : objs(arr("merchants"))) if (s(m, "snNo").equals(s(r, "snNo"))) merchant = s(m, "merchantNm");
            JsonObject row = new JsonObject();
            row.addProperty("selectDate", day);
            row.addProperty("activityName", activity);
            row.addProperty("activatedMerchant", merchant);
            row.addProperty("reward", money(v));
            row.addProperty("mechines", s(r, "snNo"));
            rows.add(row);
        }
        page(c, rows, out, "rewardDetailList", false);
        out.addProperty("rewardAmtTotal", money(all));
        out.addProperty("returnAmt", money(paid));
        out.addProperty("pendReturnAmt", money(all.subtract(paid)));
    }

    // ------------------------------------------------------------------ data helpers

    private JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static void remove(JsonArray a, JsonObject o) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (it.next() == o) it.remove();
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        return o.get(key).getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(o, k));
        return r;
    }

    /** An empty filter matches everything. */
    private static boolean match(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String abs(Call c, String v) {
        return v.startsWith("/") ? c.base + v : v;
    }

    /** A copy whose string values starting with "/" point at this server. */
    private JsonArray absolute(Call c, JsonArray a) {
        JsonArray out = new JsonArray();
        for (JsonObject o : objs(a)) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                r.addProperty(e.getKey(), abs(c, e.getValue().getAsString()));
            out.add(r);
        }
        return out;
    }

    /** Pages a list by pageNo (from 1) and pageNum (default 20). */
    private static void page(Call c, JsonArray all, JsonObject out, String key, boolean intPageNo) {
        int no = Math.max(1, parseInt(c.get("pageNo").isEmpty() ? "1" : c.get("pageNo")));
        int size = parseInt(c.get("pageNum"));
        if (size <= 0) size = 20;
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(all.get(i));
        int pages = (all.size() + size - 1) / size;
        out.add(key, list);
        out.addProperty("totalNum", all.size());
        out.addProperty("currentNum", list.size());
        out.addProperty("totalPage", String.valueOf(pages));
        if (intPageNo) out.addProperty("pageNo", no);
        else out.addProperty("pageNo", String.valueOf(no));
    }

    private JsonObject user(String mobile) {
        for (JsonObject u : objs(arr("users"))) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    private JsonObject userByInvite(String code) {
        for (JsonObject u : objs(arr("users"))) if (s(u, "inviteCode").equalsIgnoreCase(code)) return u;
        return null;
    }

    /** The users this user invited. */
    private List<JsonObject> team(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : objs(arr("users"))) if (!s(u, "inviteCode").isEmpty() && s(m, "inviter").equals(s(u, "inviteCode"))) l.add(m);
        return l;
    }

    /** The mobile of the user, or of the team. */
    private Set<String> owners(JsonObject u, boolean team) {
        Set<String> s = new HashSet<>();
        if (!team) s.add(s(u, "mobile"));
        else for (JsonObject m : team(u)) s.add(s(m, "mobile"));
        return s;
    }

    private List<JsonObject> merchants(Set<String> owners) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : objs(arr("merchants"))) if (owners.contains(s(m, "owner"))) l.add(m);
        return l;
    }

    private static Set<String> sns(List<JsonObject> merchants) {
        Set<String> s = new HashSet<>();
        for (JsonObject m : merchants) s.add(s(m, "snNo"));
        return s;
    }

    private List<JsonObject> rewards(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : objs(arr("rewardRecords"))) if (s(r, "owner").equals(s(u, "mobile"))) l.add(r);
        return l;
    }

    /** period: 0 today, 1 this month, anything else all time. */
    private static boolean in(int daysAgo, int period) {
        LocalDate d = LocalDate.now().minusDays(daysAgo), now = LocalDate.now();
        if (period == 0) return d.equals(now);
        if (period == 1) return d.getYear() == now.getYear() && d.getMonthValue() == now.getMonthValue();
        return true;
    }

    private static boolean activeIn(JsonObject merchant, int period) {
        return merchant.has("actDaysAgo") && in(merchant.get("actDaysAgo").getAsInt(), period);
    }

    private int activated(Set<String> owners, int period) {
        int n = 0;
        for (JsonObject m : merchants(owners)) if (activeIn(m, period)) n++;
        return n;
    }

    private BigDecimal txSum(Set<String> owners, String bussType, int period) {
        Set<String> sns = sns(merchants(owners));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : objs(arr("transactions")))
            if (sns.contains(s(t, "snNo")) && match(bussType, s(t, "bussType")) && in(t.get("daysAgo").getAsInt(), period))
                sum = sum.add(new BigDecimal(s(t, "amt")));
        return sum;
    }

    private BigDecimal snSum(Set<String> sns, int period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : objs(arr("transactions")))
            if (sns.contains(s(t, "snNo")) && in(t.get("daysAgo").getAsInt(), period)) sum = sum.add(new BigDecimal(s(t, "amt")));
        return sum;
    }

    private static String date(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(YMD);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(String v, int head, int tail) {
        if (v == null || v.length() <= head + tail) return v == null ? "" : v;
        return v.substring(0, head) + "****" + v.substring(v.length() - tail);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? parseInt(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
