/*
 * StandInServer -- a stand-in for the app's backends, for local runs and tests. It is NOT the real
 * servers and holds no real data. It answers, on 127.0.0.1, the paths the app uses:
 *   POST /ifcall.do                          the quarantine service (IFID/PARM, AES-encrypted PARM)
 *   GET  /map-reversegeocode/v2/gc           Naver reverse geocode (nearest gazetteer point)
 *   GET  /map-geocode/v2/geocode             Naver geocode (address text match on the gazetteer)
 *   GET  /addrlink/addrLinkApi.do, addrEngApi.do   juso.go.kr address search (Korean / English)
 * Its in-memory store is seeded from the classpath resource /standin-data.json on every start and
 * every handler reads and changes that store; nothing is persisted.
 */
package standin;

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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final int PAGE_SIZE = 10;
    /** IFIDs whose PARM is plain JSON text and which need no session token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("SQSMO0022", "SQSMO0023"));
    /** IFIDs sent without PARM. */
    private static final Set<String> NO_PARM = new HashSet<>(Arrays.asList("SQSMT0001", "SQSMO0018"));
    private static final Set<String> IFIDS = new HashSet<>(Arrays.asList(
            "SQSMO0023", "SQSMO0020", "SQSMT0001", "SQSMO0018", "SQSMO0022", "SQSMC0002", "SQSMC0003",
            "SQSMC0004", "SQSMO0002", "SQSMO0005", "SQSM0011", "SQSMO0007", "SQSMO0021", "SQSM0005",
            "SQSM0007", "SQSMO0010", "SQSMO0011", "SQSMO0013", "SQSMO0008", "SQSMO0012", "SQSMO0009",
            "SQSMO0014", "SQSMO0015", "SQSMO0016", "SQSMO0017"));
    /** Every field InsulatorListCallback reads into InsulatorData (each list row carries them all). */
    private static final String[] PERSON_FIELDS = {"ISLPRSN_SN", "ISLPRSN_NM", "SEXDSTN_CODE", "SEXDSTN_CODE_NM",
            "NLTY_CODE", "ISLLC_XCNTS", "ISLLC_YDNTS", "ISLLC_CTPRVN", "ISLLC_SIGNGU", "ISLLC_DONG", "ISLLC_LI",
            "ISLLC_LNBR", "ISLLC_RN", "ISLLC_BULD_NO", "ISLLC_ETC_ADRES", "MNGR_SN", "TELNO", "EMGNC_TELNO",
            "SLFDGNSS_AM_CODE", "SLFDGNSS_PM_CODE", "SLFDGNSS_AM_CODE_NM", "SLFDGNSS_PM_CODE_NM",
            "ISLPRSN_STTUS_CODE", "ISLPRSN_STTUS_CODE_NM", "SLFDGNSS_GUBN_AT", "ZIP_ADDR", "RN_ADDR",
            "ISLPRSN_XCNTS", "ISLPRSN_YDNTS", "CRTFC_NO", "ISL_BGNDE", "ISL_BGNDE_F", "ISL_ENDDE", "ISL_ENDDE_F",
            "DISTANCE", "ISLPRSN_NTW_STTUS_CODE_NM", "ISLPRSN_NTW_STTUS_CODE", "PSPRNBR", "TRMNL_SN", "ITEM_OPEN_AT",
            "ISLPRSN_CTPRVN_CODE", "ISLPRSN_CTPRVN_CODE_NM", "ISLPRSN_SIGNGU_CODE", "ISLPRSN_SIGNGU_CODE_NM",
            "ISLPRSN_DONG_CODE", "ISLPRSN_DONG_CODE_NM", "LC_TRNSMIS_USE_AT", "SMTBND_ESNTL_NM", "SMTBND_USE_AT",
            "SMTBND_SN", "BLTH_ONOFF", "TRMNL_KND_CODE", "WPS_ONOFF", "WPS_STTUS_CODE", "WPS_STTUS_CODE_NM",
            "MOTNPRCP_ONOFF", "MOTNPRCP_TIME_INTRVL", "MOTNPRCP_BEGIN_TIME", "MOTNPRCP_END_TIME"};
    /** Defaults of person fields the data file leaves out (every other missing field becomes ""). */
    private static final String[][] PERSON_DEFAULTS = {{"ISLPRSN_STTUS_CODE", "00301"}, {"SLFDGNSS_GUBN_AT", "N"},
            {"SLFDGNSS_AM_CODE", "00503"}, {"SLFDGNSS_PM_CODE", "00503"}, {"ISLPRSN_NTW_STTUS_CODE", "4"},
            {"LC_TRNSMIS_USE_AT", "Y"}, {"ITEM_OPEN_AT", "Y"}, {"TRMNL_KND_CODE", "00401"}, {"WPS_ONOFF", "OFF"},
            {"SMTBND_USE_AT", "N"}, {"MOTNPRCP_ONOFF", "OFF"}, {"BLTH_ONOFF", "OFF"}};
    /** The UserData fields (BaseActivity.parseUserData), in reply order. */
    private static final String[] MANAGER_FIELDS = {"MNGR_SN", "MNGR_NM", "MBTLNUM", "PSITN_CTPRVN_CODE",
            "PSITN_CTPRVN_CODE_NM", "PSITN_SIGNGU_CODE", "PSITN_SIGNGU_CODE_NM", "PSITN_DEPT_CODE",
            "PSITN_DEPT_CODE_NM", "OFFM_TELNO", "MNGR_SE_CODE", "MNGR_SE_CODE_NM", "LOGIN_ID", "PUSHID", "MNGR_CLSF",
            "ENCPT_DECD_KEY"};
    private static final String[] SETTING_FIELDS = {"ISLPRSN_SN", "TRMNL_SN", "SMTBND_USE_AT", "MOTNPRCP_ONOFF",
            "SMTBND_SN", "SMTBND_ESNTL_NM", "MOTNPRCP_TIME_INTRVL", "MOTNPRCP_BEGIN_TIME", "MOTNPRCP_END_TIME"};
    private static final String[] LOCATION_FIELDS = {"ISLLC_XCNTS", "ISLLC_YDNTS", "ISLLC_CTPRVN", "ISLLC_SIGNGU",
            "ISLLC_DONG", "ISLLC_LI", "ISLLC_LNBR", "ISLLC_RN", "ISLLC_BULD_NO", "ISLLC_ETC_ADRES"};

    /** A business-rule failure: answered as RES_CD/RES_MSG with no RES_DATA. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    private static final class Session {
        final String mngrSn;
        final long issuedAt;
        Session(String mngrSn, long issuedAt) { this.mngrSn = mngrSn; this.issuedAt = issuedAt; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final Map<String, Session> sessions = new HashMap<>();
    private final JsonArray loginLog = new JsonArray();
    private final JsonArray detailLog = new JsonArray();
    private final JsonObject store;
    private volatile long tokenLifetimeMillis = 30L * 60 * 1000;

    private StandInServer(int port) throws IOException {
        store = loadData();
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = a free port), seeds the store from /standin-data.json and starts serving. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server could not start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Tokens older than this answer EI0005 (SQSMT0001 still renews them). */
    public void setTokenLifetimeMillis(long ms) {
        tokenLifetimeMillis = ms;
    }

    /** The live store row of one person (null when unknown); changes made through it are seen by the server. */
    public JsonObject person(String islprsnSn) {
        synchronized (lock) {
            return find(arr("people"), "ISLPRSN_SN", islprsnSn);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server (not the real servers) listening on " + server.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ store

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            if (in == null) throw new IOException("classpath resource /standin-data.json not found");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private JsonArray arr(String name) {
        return store.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(s(o, key))) return o;
        }
        return null;
    }

    private static List<JsonObject> select(JsonArray rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** The string value of a key, "" when missing or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String codeName(String code) {
        for (JsonElement e : arr("statusCodes"))
            if (code.equals(s(e.getAsJsonObject(), "CODE"))) return s(e.getAsJsonObject(), "CODE_NM");
        return s(store.getAsJsonObject("codeNames"), code);
    }

    /** Fills defaults and every derived field of the people and managers. */
    private void seed() {
        for (JsonElement e : arr("managers")) {
            JsonObject m = e.getAsJsonObject();
            for (String f : MANAGER_FIELDS) if (!m.has(f)) m.addProperty(f, "");
            m.addProperty("PSITN_CTPRVN_CODE_NM", s(find(arr("sido"), "CODE", s(m, "PSITN_CTPRVN_CODE")), "CODE_NM"));
            m.addProperty("PSITN_SIGNGU_CODE_NM", s(find(arr("sigungu"), "CODE", s(m, "PSITN_SIGNGU_CODE")), "CODE_NM"));
        }
        // HOME / ISLLC refer to gazetteer points: the home (quarantine) address and the saved location.
        for (JsonElement e : arr("people")) {
            JsonObject p = e.getAsJsonObject();
            for (String[] d : PERSON_DEFAULTS) if (!p.has(d[0])) p.addProperty(d[0], d[1]);
            for (String f : PERSON_FIELDS) if (!p.has(f)) p.addProperty(f, "");
            if (s(p, "TRMNL_SN").isEmpty()) p.addProperty("TRMNL_SN", "T" + s(p, "ISLPRSN_SN"));
            JsonObject home = find(arr("gazetteer"), "id", s(p, "HOME"));
            if (home != null) {
                p.addProperty("ISLPRSN_XCNTS", num(home, "x"));
                p.addProperty("ISLPRSN_YDNTS", num(home, "y"));
                p.addProperty("RN_ADDR", roadAddress(home) + " (" + s(home, "a3") + ")");
                p.addProperty("ZIP_ADDR", jibunAddress(home));
            }
            JsonObject loc = find(arr("gazetteer"), "id", s(p, "ISLLC"));
            if (loc != null) {
                p.addProperty("ISLLC_XCNTS", num(loc, "x"));
                p.addProperty("ISLLC_YDNTS", num(loc, "y"));
                p.addProperty("ISLLC_CTPRVN", s(loc, "a1"));
                p.addProperty("ISLLC_SIGNGU", "세종".equals(s(loc, "alias")) ? "세종시" : s(loc, "a2"));
                p.addProperty("ISLLC_DONG", s(loc, "a3"));
                p.addProperty("ISLLC_LI", s(loc, "a4"));
                p.addProperty("ISLLC_LNBR", lotNumber(loc));
                p.addProperty("ISLLC_RN", s(loc, "rn"));
                p.addProperty("ISLLC_BULD_NO", s(loc, "bno"));
            }
            p.remove("HOME");
            p.remove("ISLLC");
            derive(p);
        }
    }

    /** Recomputes a person's derived fields: code names, formatted dates, WPS state, DISTANCE. */
    private void derive(JsonObject p) {
        for (String f : new String[]{"SEXDSTN_CODE", "SLFDGNSS_AM_CODE", "SLFDGNSS_PM_CODE", "ISLPRSN_STTUS_CODE",
                "ISLPRSN_NTW_STTUS_CODE"})
            p.addProperty(f + "_NM", codeName(s(p, f)));
        p.addProperty("ISLPRSN_CTPRVN_CODE_NM", s(find(arr("sido"), "CODE", s(p, "ISLPRSN_CTPRVN_CODE")), "CODE_NM"));
        p.addProperty("ISLPRSN_SIGNGU_CODE_NM", s(find(arr("sigungu"), "CODE", s(p, "ISLPRSN_SIGNGU_CODE")), "CODE_NM"));
        p.addProperty("ISL_BGNDE_F", dashDate(s(p, "ISL_BGNDE")));
        p.addProperty("ISL_ENDDE_F", dashDate(s(p, "ISL_ENDDE")));
        List<JsonObject> wps = history("wps", s(p, "ISLPRSN_SN"));
        if (!wps.isEmpty()) p.addProperty("WPS_STTUS_CODE", s(wps.get(0), "WPS_STTUS_CODE"));
        p.addProperty("WPS_STTUS_CODE_NM", codeName(s(p, "WPS_STTUS_CODE")));
        String distance = "";
        try {
            distance = String.valueOf(Math.round(meters(Double.parseDouble(s(p, "ISLLC_XCNTS")),
                    Double.parseDouble(s(p, "ISLLC_YDNTS")), Double.parseDouble(s(p, "ISLPRSN_XCNTS")),
                    Double.parseDouble(s(p, "ISLPRSN_YDNTS")))));
        } catch (NumberFormatException ignored) {
            // one of the two places has no coordinates
        }
        p.addProperty("DISTANCE", distance);
    }

    /** One person's rows of a history table (band, motion, wps), newest first, with status names. */
    private List<JsonObject> history(String table, String islprsnSn) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : select(arr(table), r -> islprsnSn.equals(s(r, "ISLPRSN_SN")))) {
            JsonObject c = r.deepCopy();
            for (Map.Entry<String, JsonElement> f : r.entrySet())
                if (f.getKey().endsWith("_STTUS_CODE")) c.addProperty(f.getKey() + "_NM", codeName(s(r, f.getKey())));
            rows.add(c);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "STNG_DT")).reversed());
        return rows;
    }

    // ------------------------------------------------------------------ HTTP

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.endsWith("/ifcall.do")) {
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    send(ex, 405, "{\"error\":\"POST only\"}");
                    return;
                }
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                String token = ex.getRequestHeaders().getFirst("Autorization");
                if (token == null) token = ex.getRequestHeaders().getFirst("Authorization");
                JsonObject reply;
                synchronized (lock) {
                    reply = ifcall(body, token);
                }
                send(ex, 200, GSON.toJson(reply));
            } else if (path.endsWith("/v2/gc")) {
                synchronized (lock) {
                    reverseGeocode(ex, q);
                }
            } else if (path.endsWith("/map-geocode/v2/geocode")) {
                synchronized (lock) {
                    geocode(ex, q);
                }
            } else if (path.endsWith("/addrlink/addrEngApi.do") || path.endsWith("/addrlink/addrLinkApi.do")) {
                synchronized (lock) {
                    juso(ex, q, path.endsWith("addrEngApi.do"));
                }
            } else {
                send(ex, 404, "{\"error\":\"no stand-in for " + path.replace("\"", "") + "\"}");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"error\":\"stand-in server error\"}");
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                q.put(k, v);
            }
        }
        return q;
    }

    // ------------------------------------------------------------------ quarantine service

    private static JsonObject reply(String code, String message, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("RES_CD", code);
        o.addProperty("RES_MSG", message);
        if (rows != null) o.addProperty("RES_DATA", GSON.toJson(rows)); // RES_DATA is the TEXT of an array
        return o;
    }

    private JsonObject ifcall(String body, String token) {
        JsonObject req;
        try {
            req = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply("EI0001", "요청 형식이 올바르지 않습니다.", null);
        }
        String ifid = s(req, "IFID");
        if (!IFIDS.contains(ifid)) return reply("EI0009", "정의되지 않은 인터페이스입니다. (" + ifid + ")", null);
        Session session = token == null ? null : sessions.get(token);
        if (!OPEN.contains(ifid)) {
            if (session == null) return reply("EI0002", "유효하지 않은 인증키입니다. 다시 로그인해 주세요.", null);
            if (!"SQSMT0001".equals(ifid) && System.currentTimeMillis() - session.issuedAt > tokenLifetimeMillis)
                return reply("EI0005", "인증키가 만료되었습니다.", null);
        }
        JsonObject p;
        if (NO_PARM.contains(ifid)) p = new JsonObject();
        else if (OPEN.contains(ifid)) p = plainParm(req.get("PARM"));
        else p = decryptParm(req.get("PARM"), session);
        if (p == null) return reply("EI0003", "요청 데이터를 해석할 수 없습니다.", null);
        try {
            return reply("100", "정상 처리되었습니다.", handle(ifid, p, token, session));
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    private static JsonObject plainParm(JsonElement parm) {
        if (parm == null || parm.isJsonNull()) return new JsonObject();
        if (parm.isJsonObject()) return parm.getAsJsonObject();
        try {
            String text = parm.getAsString().trim();
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Decrypts PARM with the session manager's key first, then with every other manager's key. */
    private JsonObject decryptParm(JsonElement parm, Session session) {
        if (parm == null || parm.isJsonNull() || (parm.isJsonPrimitive() && parm.getAsString().isEmpty()))
            return new JsonObject();
        if (!parm.isJsonPrimitive()) return null;
        List<JsonObject> candidates = new ArrayList<>();
        JsonObject own = session == null ? null : find(arr("managers"), "MNGR_SN", session.mngrSn);
        if (own != null) candidates.add(own);
        for (JsonElement m : arr("managers")) if (m != own) candidates.add(m.getAsJsonObject());
        for (JsonObject m : candidates) {
            try {
                JsonElement e = new JsonParser().parse(aes(false, parm.getAsString(), s(m, "ENCPT_DECD_KEY")));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (Exception ignored) {
                // wrong key or not AES text: try the next manager
            }
        }
        return null;
    }

    /**
     * AES/CBC/PKCS5Padding exactly as the app's AesCrypto: key = first 16 bytes of (k16 + k16) where k16 is
     * ENCPT_DECD_KEY[0,16), IV = ENCPT_DECD_KEY[16,32); Base64 without padding or wrapping.
     */
    static String aes(boolean encrypt, String text, String encptKey) throws Exception {
        String k16 = encptKey.substring(0, 16);
        byte[] key = Arrays.copyOf((k16 + k16).getBytes(StandardCharsets.UTF_8), 16);
        byte[] iv = encptKey.substring(16, 32).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(iv));
        if (encrypt)
            return Base64.getEncoder().withoutPadding().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        String b64 = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/').replace("=", "");
        while (b64.length() % 4 != 0) b64 += "=";
        return new String(cipher.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    private static String req(JsonObject p, String key) {
        String v = s(p, key).trim();
        if (v.isEmpty()) throw new Fail("EI0004", "필수 입력값이 없습니다. (" + key + ")");
        return v;
    }

    private JsonObject personOf(JsonObject p) {
        JsonObject person = find(arr("people"), "ISLPRSN_SN", req(p, "ISLPRSN_SN"));
        if (person == null) throw new Fail("EB0002", "자가격리자 정보를 찾을 수 없습니다.");
        return person;
    }

    private JsonObject managerOf(String mngrSn) {
        JsonObject m = find(arr("managers"), "MNGR_SN", mngrSn);
        if (m == null) throw new Fail("EB0002", "관리자 정보를 찾을 수 없습니다.");
        return m;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, s(from, f));
        return o;
    }

    private static JsonArray rows(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private String newToken(String mngrSn) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        sessions.put(token, new Session(mngrSn, System.currentTimeMillis()));
        return token;
    }

    private static String now() {
        return LocalDateTime.now(ZONE).format(STAMP);
    }

    private JsonArray handle(String ifid, JsonObject p, String token, Session session) {
        switch (ifid) {
            case "SQSMO0023": return login(p);
            case "SQSMT0001": { // renews: a new token; the old one stays only until it expires
                JsonObject row = pick(managerOf(session.mngrSn), MANAGER_FIELDS);
                row.addProperty("K", newToken(session.mngrSn));
                return one(row);
            }
            case "SQSMO0018":
                sessions.values().removeIf(x -> x.mngrSn.equals(session.mngrSn));
                return new JsonArray();
            case "SQSMO0020": return recordLogin(p, session);
            case "SQSMO0022": return appVersion(p);
            case "SQSMC0002": return rows(select(arr("sido"), r -> true));
            case "SQSMC0003": {
                String sido = req(p, "SIDO_CODE");
                JsonArray out = new JsonArray();
                for (JsonObject r : select(arr("sigungu"), r -> sido.equals(s(r, "SIDO_CODE"))))
                    out.add(pick(r, "CODE", "CODE_NM", "SIDO_CODE"));
                return out;
            }
            case "SQSMC0004": return rows(select(arr("statusCodes"), r -> true));
            case "SQSMO0002": return personList(p, session);
            case "SQSMO0005": {
                JsonObject person = personOf(p);
                String code = req(p, "ISLPRSN_STTUS_CODE");
                if (find(arr("statusCodes"), "CODE", code) == null)
                    throw new Fail("EB0003", "올바르지 않은 상태 코드입니다. (" + code + ")");
                person.addProperty("ISLPRSN_STTUS_CODE", code);
                derive(person);
                return one(pick(person, "ISLPRSN_SN", "ISLPRSN_STTUS_CODE", "ISLPRSN_STTUS_CODE_NM"));
            }
            case "SQSM0011": {
                String id = req(p, "MNGR_LOGIN_ID");
                for (JsonElement e : arr("managers"))
                    if (id.equalsIgnoreCase(s(e.getAsJsonObject(), "LOGIN_ID"))) {
                        JsonObject row = pick(e.getAsJsonObject(), MANAGER_FIELDS);
                        row.remove("ENCPT_DECD_KEY"); // another manager's key is never handed out
                        row.remove("PUSHID");
                        return one(row);
                    }
                throw new Fail("EB0002", "해당 아이디의 관리자가 없습니다.");
            }
            case "SQSMO0007": {
                JsonObject target = managerOf(req(p, "MNGR_SN"));
                JsonObject person = personOf(p);
                person.addProperty("MNGR_SN", s(target, "MNGR_SN"));
                return one(pick(person, "ISLPRSN_SN", "MNGR_SN"));
            }
            case "SQSMO0021": {
                JsonObject person = personOf(p);
                JsonObject log = pick(p, "MNGR_SN", "ISLPRSN_SN", "DTLS_DESC");
                log.addProperty("OPEN_DT", now());
                detailLog.add(log);
                person.addProperty("DTLS_OPEN_CNT", String.valueOf(Integer.parseInt("0" + s(person, "DTLS_OPEN_CNT")) + 1));
                person.addProperty("LAST_DTLS_MNGR_SN", s(p, "MNGR_SN"));
                person.addProperty("LAST_DTLS_DT", s(log, "OPEN_DT"));
                return new JsonArray();
            }
            case "SQSM0005": return saveLocation(p);
            case "SQSM0007": return selfChecks(p);
            case "SQSMO0010": return one(pick(personOf(p), SETTING_FIELDS));
            case "SQSMO0011": {
                JsonObject person = personOf(p);
                String band = req(p, "SMTBND_USE_AT").toUpperCase(Locale.ROOT);
                String motion = req(p, "MOTNPRCP_ONOFF").toUpperCase(Locale.ROOT);
                if (!band.matches("Y|N") || !motion.matches("ON|OFF"))
                    throw new Fail("EB0003", "올바르지 않은 설정값입니다.");
                if (band.equals("Y") && motion.equals("ON"))
                    throw new Fail("EB0003", "스마트밴드와 모션감지는 함께 사용할 수 없습니다.");
                person.addProperty("SMTBND_USE_AT", band);
                person.addProperty("MOTNPRCP_ONOFF", motion);
                return one(pick(person, SETTING_FIELDS));
            }
            case "SQSMO0013": {
                JsonObject person = personOf(p);
                String term = req(p, "MOTNPRCP_TIME_INTRVL");
                if (!term.matches("\\d{1,2}") || Integer.parseInt(term) < 1 || Integer.parseInt(term) > 24)
                    throw new Fail("EB0003", "모션감지 간격은 1~24시간이어야 합니다.");
                person.addProperty("MOTNPRCP_TIME_INTRVL", term);
                person.addProperty("MOTNPRCP_BEGIN_TIME", req(p, "MOTNPRCP_BEGIN_TIME"));
                person.addProperty("MOTNPRCP_END_TIME", req(p, "MOTNPRCP_END_TIME"));
                return one(pick(person, SETTING_FIELDS));
            }
            case "SQSMO0008": return rows(history("band", s(personOf(p), "ISLPRSN_SN")));
            case "SQSMO0012": {
                JsonObject person = personOf(p);
                List<JsonObject> list = history("motion", s(person, "ISLPRSN_SN"));
                for (JsonObject r : list) r.addProperty("TRMNL_SN", s(person, "TRMNL_SN"));
                return rows(list);
            }
            case "SQSMO0009": {
                JsonObject person = personOf(p);
                String band = s(person, "SMTBND_SN");
                if (band.isEmpty()) throw new Fail("EB0006", "등록된 스마트밴드가 없습니다.");
                if (!s(p, "SMTBND_SN").isEmpty() && !band.equals(s(p, "SMTBND_SN")))
                    throw new Fail("EB0007", "스마트밴드 정보가 일치하지 않습니다.");
                String sn = s(person, "ISLPRSN_SN");
                for (Iterator<JsonElement> it = arr("band").iterator(); it.hasNext(); ) {
                    JsonObject r = it.next().getAsJsonObject();
                    if (sn.equals(s(r, "ISLPRSN_SN")) && band.equals(s(r, "SMTBND_SN"))) it.remove();
                }
                person.addProperty("SMTBND_SN", "");
                person.addProperty("SMTBND_ESNTL_NM", "");
                return new JsonArray();
            }
            case "SQSMO0014": {
                JsonObject person = androidPerson(p);
                String onOff = req(p, "WPS_ONOFF").toUpperCase(Locale.ROOT);
                if (!onOff.matches("ON|OFF")) throw new Fail("EB0003", "올바르지 않은 설정값입니다.");
                person.addProperty("WPS_ONOFF", onOff);
                return one(pick(person, "ISLPRSN_SN", "TRMNL_SN", "WPS_ONOFF"));
            }
            case "SQSMO0015": return rows(history("wps", s(personOf(p), "ISLPRSN_SN")));
            case "SQSMO0016": {
                JsonObject person = personOf(p);
                JsonObject row = pick(person, "ISLPRSN_SN", "TRMNL_SN", "WPS_ONOFF", "WPS_STTUS_CODE", "WPS_STTUS_CODE_NM");
                List<JsonObject> wps = history("wps", s(person, "ISLPRSN_SN"));
                row.addProperty("STNG_DT", wps.isEmpty() ? "" : s(wps.get(0), "STNG_DT"));
                return one(row);
            }
            case "SQSMO0017": {
                JsonObject person = androidPerson(p);
                if (!"ON".equals(s(person, "WPS_ONOFF"))) throw new Fail("EB0008", "WPS 사용이 꺼져 있습니다.");
                JsonObject rec = pick(person, "ISLPRSN_SN", "TRMNL_SN");
                rec.addProperty("WPS_STTUS_CODE", "01701");
                rec.addProperty("STNG_DT", now());
                arr("wps").add(rec);
                derive(person);
                JsonObject row = rec.deepCopy();
                row.addProperty("WPS_STTUS_CODE_NM", codeName("01701"));
                return one(row);
            }
            default:
                throw new Fail("EI0009", "정의되지 않은 인터페이스입니다. (" + ifid + ")");
        }
    }

    private JsonObject androidPerson(JsonObject p) {
        JsonObject person = personOf(p);
        if (!"00401".equals(s(person, "TRMNL_KND_CODE")))
            throw new Fail("EB0004", "안드로이드 단말 사용자만 WPS를 사용할 수 있습니다.");
        return person;
    }

    private static String digits(String phone) {
        String d = phone.replaceAll("\\D", "");
        return d.startsWith("82") && d.length() >= 11 ? "0" + d.substring(2) : d;
    }

    /** SQSMO0023: LOGIN_ID (any case), MBTLNUM (digits) and MNGR_NM must all match one manager. */
    private JsonArray login(JsonObject p) {
        String id = req(p, "LOGIN_ID");
        String phone = digits(req(p, "MBTLNUM"));
        String name = req(p, "MNGR_NM");
        for (JsonElement e : arr("managers")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equalsIgnoreCase(s(m, "LOGIN_ID")) && phone.equals(digits(s(m, "MBTLNUM")))
                    && name.equals(s(m, "MNGR_NM").trim())) {
                m.addProperty("PUSHID", s(p, "PUSHID"));
                if (!s(p, "TRMNL_KND_CODE").isEmpty()) m.addProperty("TRMNL_KND_CODE", s(p, "TRMNL_KND_CODE"));
                String sn = s(m, "MNGR_SN");
                sessions.values().removeIf(x -> x.mngrSn.equals(sn)); // a new login ends earlier sessions
                JsonObject row = pick(m, MANAGER_FIELDS);
                row.addProperty("K", newToken(sn));
                return one(row);
            }
        }
        throw new Fail("EL0001", "일치하는 관리자 정보가 없습니다.\n아이디, 휴대폰번호, 이름을 확인해 주세요.");
    }

    /** SQSMO0020: the manager of the session confirms its login (PIN set "I" / PIN check "R"). */
    private JsonArray recordLogin(JsonObject p, Session session) {
        JsonObject m = managerOf(req(p, "MNGR_SN"));
        if (!s(m, "MNGR_SN").equals(session.mngrSn) || !req(p, "LOGIN_ID").equalsIgnoreCase(s(m, "LOGIN_ID")))
            throw new Fail("EB0005", "로그인한 관리자 정보와 일치하지 않습니다.");
        JsonObject log = pick(p, "MNGR_SN", "LOGIN_ID", "LOGIN_AT", "LOGIN_SE", "APP_VER");
        log.addProperty("LOGIN_DT", now());
        loginLog.add(log);
        m.addProperty("LAST_LOGIN_DT", s(log, "LOGIN_DT"));
        m.addProperty("LAST_LOGIN_SE", s(log, "LOGIN_SE"));
        return one(pick(log, "MNGR_SN", "LOGIN_DT"));
    }

    /** SQSMO0022: the current Android version; UPDATE_AT says whether the sent APP_VER ("A-1.0" or "1.0") is older. */
    private JsonArray appVersion(JsonObject p) {
        JsonObject app = store.getAsJsonObject("app");
        JsonObject row = pick(app, "APP_NM", "ANDROID_VER", "ANDROID_DOWN_LINK", "REGIST_DT", "PCKAGE_NM");
        String sent = s(p, "APP_VER").replaceAll("^[^0-9]*", "");
        row.addProperty("UPDATE_AT", !sent.isEmpty() && compareVersions(sent, s(app, "ANDROID_VER")) < 0 ? "Y" : "N");
        return one(row);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** SQSMO0002: the manager's people (optionally one sido / sigungu), PAGE_SIZE a page, PAGE 1-based. */
    private JsonArray personList(JsonObject p, Session session) {
        String mngr = s(p, "MNGR_SN").isEmpty() ? session.mngrSn : s(p, "MNGR_SN");
        String sido = s(p, "SIDO_CODE"), sgg = s(p, "SGG_CODE");
        List<JsonObject> list = select(arr("people"), r -> mngr.equals(s(r, "MNGR_SN"))
                && (sido.isEmpty() || sido.equals(s(r, "ISLPRSN_CTPRVN_CODE")))
                && (sgg.isEmpty() || sgg.equals(s(r, "ISLPRSN_SIGNGU_CODE"))));
        list.sort(Comparator.comparing((JsonObject r) -> s(r, "ISLPRSN_SN")));
        int page = pageOf(p);
        int totPage = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JsonObject row = pick(list.get(i), PERSON_FIELDS);
            row.addProperty("TOT_PAGE", String.valueOf(totPage));
            row.addProperty("TOT_CNT", String.valueOf(list.size()));
            out.add(row);
        }
        return out;
    }

    private static int pageOf(JsonObject p) {
        try {
            return Math.max(1, Integer.parseInt(s(p, "PAGE").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** SQSM0005: stores the picked location in the person's ISLLC_* fields. */
    private JsonArray saveLocation(JsonObject p) {
        JsonObject person = personOf(p);
        double x, y;
        try {
            x = Double.parseDouble(req(p, "ISLLC_XCNTS"));
            y = Double.parseDouble(req(p, "ISLLC_YDNTS"));
        } catch (NumberFormatException e) {
            throw new Fail("EB0003", "좌표 값이 올바르지 않습니다.");
        }
        if (Math.abs(x) > 180 || Math.abs(y) > 90) throw new Fail("EB0003", "좌표 값이 올바르지 않습니다.");
        for (String f : LOCATION_FIELDS) person.addProperty(f, s(p, f).trim());
        derive(person);
        JsonObject row = pick(person, LOCATION_FIELDS);
        row.addProperty("ISLPRSN_SN", s(person, "ISLPRSN_SN"));
        row.addProperty("DISTANCE", s(person, "DISTANCE"));
        return one(row);
    }

    /**
     * SQSM0007: a person's self-diagnoses, newest first, PAGE_SIZE records a page; a header row
     * (HEADER_YN "Y", SLFDGNSS_D_F) opens each day. COLOR_YN marks a symptom or a body heat from 37.5.
     */
    private JsonArray selfChecks(JsonObject p) {
        String sn = s(personOf(p), "ISLPRSN_SN");
        List<JsonObject> list = select(arr("selfChecks"), r -> sn.equals(s(r, "ISLPRSN_SN")));
        list.sort(Comparator.comparing((JsonObject r) -> s(r, "SLFDGNSS_DT")).reversed());
        int page = pageOf(p), totPage = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        String tot = String.valueOf(totPage), cnt = String.valueOf(list.size());
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        String lastDay = from > 0 && from <= list.size() ? s(list.get(from - 1), "SLFDGNSS_DT").substring(0, 8) : "";
        for (int i = from; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JsonObject r = list.get(i);
            String dt = s(r, "SLFDGNSS_DT"), day = dt.substring(0, 8);
            if (!day.equals(lastDay)) {
                JsonObject h = new JsonObject();
                h.addProperty("HEADER_YN", "Y");
                h.addProperty("COLOR_YN", "N");
                h.addProperty("ISLPRSN_SN", sn);
                h.addProperty("SLFDGNSS_DT", day + "0000");
                LocalDate d = LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE);
                h.addProperty("SLFDGNSS_D_F", dashDate(day) + " (" + d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.KOREAN) + ")");
                h.addProperty("TOT_PAGE", tot);
                h.addProperty("TOT_CNT", cnt);
                out.add(h);
                lastDay = day;
            }
            JsonObject row = r.deepCopy();
            boolean symptom = "Y".equals(s(r, "PYRXIA_AT")) || "Y".equals(s(r, "COUGH_AT"))
                    || "Y".equals(s(r, "SORE_THROAT_AT")) || "Y".equals(s(r, "DYSPNEA_AT"));
            try {
                symptom |= Double.parseDouble(s(r, "BDHEAT")) >= 37.5;
            } catch (NumberFormatException ignored) {
                // no body heat recorded
            }
            row.addProperty("HEADER_YN", "N");
            row.addProperty("COLOR_YN", symptom ? "Y" : "N");
            row.addProperty("SLFDGNSS_DT_F", dashDate(day) + " " + dt.substring(8, 10) + ":" + dt.substring(10, 12));
            row.addProperty("SLFDGNSS_D_F", dashDate(day));
            row.addProperty("TOT_PAGE", tot);
            row.addProperty("TOT_CNT", cnt);
            out.add(row);
        }
        return out;
    }

    private static String dashDate(String yyyymmdd) {
        return yyyymmdd.length() < 8 ? yyyymmdd
                : yyyymmdd.substring(0, 4) + "-" + yyyymmdd.substring(4, 6) + "-" + yyyymmdd.substring(6, 8);
    }

    // ------------------------------------------------------------------ gazetteer (Naver, juso)

    private static String num(JsonObject g, String key) {
        return g.get(key).getAsBigDecimal().toPlainString();
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String part : parts) if (!part.isEmpty()) b.append(b.length() == 0 ? "" : " ").append(part);
        return b.toString();
    }

    private static String lotNumber(JsonObject g) {
        return s(g, "n2").isEmpty() ? s(g, "n1") : s(g, "n1") + "-" + s(g, "n2");
    }

    private static String roadAddress(JsonObject g) {
        return join(s(g, "a1"), s(g, "a2"), s(g, "rn"), s(g, "bno"));
    }

    private static String jibunAddress(JsonObject g) {
        return join(s(g, "a1"), s(g, "a2"), s(g, "a3"), s(g, "a4"), lotNumber(g));
    }

    private static String englishJibun(JsonObject g) {
        String eng = s(g, "eng");
        return lotNumber(g) + " " + s(g, "engDong") + eng.substring(eng.indexOf(','));
    }

    /** Great-circle distance in metres between two lng/lat points. */
    private static double meters(double x1, double y1, double x2, double y2) {
        double la1 = Math.toRadians(y1), la2 = Math.toRadians(y2);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(x2 - x1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JsonObject nv(String type, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(type == null ? "name" : "type", type == null ? value : type);
        if (type != null) o.addProperty("value", value);
        return o;
    }

    /** GET /map-reversegeocode/v2/gc?coords=lng,lat&orders=addr,roadaddr: the nearest point within 30 km. */
    private void reverseGeocode(HttpExchange ex, Map<String, String> q) throws IOException {
        // No API key headers are read here, so any request is answered. The Naver reverse geocode
        // API rejects requests that lack its client ID and secret headers.
        JsonObject res = new JsonObject(), status = new JsonObject();
        double x, y;
        try {
            String[] c = q.getOrDefault("coords", "").split(",");
            x = Double.parseDouble(c[0].trim());
            y = Double.parseDouble(c[1].trim());
        } catch (RuntimeException e) {
            status.addProperty("code", 100);
            status.addProperty("name", "invalid request");
            status.addProperty("message", "request parameter 'coords' is invalid.");
            res.add("status", status);
            send(ex, 400, GSON.toJson(res));
            return;
        }
        JsonObject best = null;
        double bestM = 30000;
        for (JsonElement e : arr("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            double m = meters(x, y, g.get("x").getAsDouble(), g.get("y").getAsDouble());
            if (m <= bestM) { best = g; bestM = m; }
        }
        JsonArray results = new JsonArray();
        if (best != null)
            for (String order : q.getOrDefault("orders", "addr,roadaddr").split(",")) {
                String kind = order.trim();
                if (!kind.equals("addr") && !kind.equals("roadaddr")) continue;
                if (kind.equals("roadaddr") && s(best, "rn").isEmpty()) continue;
                JsonObject r = new JsonObject(), region = new JsonObject(), land = new JsonObject();
                r.addProperty("name", kind);
                region.add("area0", nv(null, "kr"));
                for (int i = 1; i <= 4; i++) region.add("area" + i, nv(null, s(best, "a" + i)));
                region.getAsJsonObject("area1").addProperty("alias", s(best, "alias"));
                r.add("region", region);
                boolean road = kind.equals("roadaddr");
                land.addProperty("type", road ? "" : "1");
                land.addProperty("number1", s(best, road ? "bno" : "n1"));
                land.addProperty("number2", road ? "" : s(best, "n2"));
                land.addProperty("name", road ? s(best, "rn") : "");
                land.add("addition0", road ? nv("building", s(best, "bldg")) : nv("", ""));
                land.add("addition1", road ? nv("zipcode", s(best, "zip")) : nv("", ""));
                r.add("land", land);
                results.add(r);
            }
        status.addProperty("code", results.size() == 0 ? 3 : 0);
        status.addProperty("name", results.size() == 0 ? "no results" : "ok");
        status.addProperty("message", results.size() == 0 ? "요청한 데이타의 결과가 없습니다." : "done");
        res.add("status", status);
        res.add("results", results);
        // The reply is always JSON here, whatever the output parameter asks for. The Naver reverse
        // geocode API answers in XML unless output is json.
        send(ex, 200, GSON.toJson(res));
    }

    private static String squash(String s) {
        return s.replaceAll("\\([^)]*\\)", " ").replaceAll("[\\s,]+", "").toLowerCase(Locale.ROOT);
    }

    /** Gazetteer points with a road address whose address forms hold every word of the text (parenthesised parts ignored). */
    private List<JsonObject> matches(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.replaceAll("\\([^)]*\\)", " ").trim().split("[\\s,]+")) if (!w.isEmpty()) words.add(squash(w));
        return select(arr("gazetteer"), g -> {
            if (s(g, "rn").isEmpty()) return false;
            String all = squash(roadAddress(g) + "|" + jibunAddress(g) + "|" + s(g, "eng") + "|" + englishJibun(g)
                    + "|" + s(g, "bldg") + "|" + s(g, "zip"));
            for (String w : words) if (!all.contains(w)) return false;
            return !words.isEmpty();
        });
    }

    /** GET /map-geocode/v2/geocode?query=...: Naver geocode over the gazetteer. */
    private void geocode(HttpExchange ex, Map<String, String> q) throws IOException {
        // Headers are not checked here, and page and count are ignored, so every match comes back
        // as page 1. The Naver geocode API requires its API key headers and pages results by those
        // parameters.
        JsonObject res = new JsonObject();
        String query = q.getOrDefault("query", "").trim();
        if (query.isEmpty()) {
            res.addProperty("status", "INVALID_REQUEST");
            res.addProperty("errorMessage", "query is INVALID");
            send(ex, 400, GSON.toJson(res));
            return;
        }
        double[] from = null;
        try {
            String[] c = q.getOrDefault("coordinate", "").split(",");
            from = new double[]{Double.parseDouble(c[0]), Double.parseDouble(c[1])};
        } catch (RuntimeException ignored) {
            // no reference point: distance stays 0
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject g : matches(query)) {
            JsonObject a = new JsonObject();
            a.addProperty("roadAddress", roadAddress(g));
            a.addProperty("jibunAddress", jibunAddress(g));
            a.addProperty("englishAddress", s(g, "eng"));
            // addressElements is always an empty array here. The Naver geocode API fills it with
            // the parts of each address.
            a.add("addressElements", new JsonArray());
            a.addProperty("x", num(g, "x"));
            a.addProperty("y", num(g, "y"));
            a.addProperty("distance", from == null ? 0.0
                    : meters(from[0], from[1], g.get("x").getAsDouble(), g.get("y").getAsDouble()));
            addresses.add(a);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", addresses.size());
        meta.addProperty("page", 1);
        meta.addProperty("count", addresses.size());
        res.addProperty("status", "OK");
        res.add("meta", meta);
        res.add("addresses", addresses);
        res.addProperty("errorMessage", "");
        send(ex, 200, GSON.toJson(res));
    }

    /** GET /addrlink/addrLinkApi.do (Korean) and addrEngApi.do (English): juso.go.kr address search. */
    private void juso(HttpExchange ex, Map<String, String> q, boolean english) throws IOException {
        JsonObject common = new JsonObject(), results = new JsonObject(), res = new JsonObject();
        String keyword = q.getOrDefault("keyword", "").trim();
        int page = 1, per = 10;
        try {
            page = Math.max(1, Integer.parseInt(q.getOrDefault("currentPage", "1")));
            per = Math.max(1, Math.min(100, Integer.parseInt(q.getOrDefault("countPerPage", "10"))));
        } catch (NumberFormatException ignored) {
            // keep the defaults
        }
        String code = "0", message = "정상";
        List<JsonObject> found = new ArrayList<>();
        // Any non-empty confmKey passes here. The juso address service checks that the key is
        // approved and answers E0001 otherwise.
        if (q.getOrDefault("confmKey", "").trim().isEmpty()) {
            code = "E0001";
            message = "승인되지 않은 KEY 입니다.";
        } else if (keyword.isEmpty()) {
            code = "E0005";
            message = "검색어가 입력되지 않았습니다.";
        } else {
            found = matches(keyword);
        }
        common.addProperty("errorCode", code);
        common.addProperty("errorMessage", message);
        common.addProperty("totalCount", String.valueOf(found.size()));
        common.addProperty("currentPage", String.valueOf(page));
        common.addProperty("countPerPage", String.valueOf(per));
        results.add("common", common);
        if ("0".equals(code)) {
            JsonArray juso = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(found.size(), page * per); i++) {
                JsonObject g = found.get(i), j = new JsonObject();
                String part2 = "(" + join(s(g, "a3"), s(g, "bldg").isEmpty() ? "" : ", " + s(g, "bldg")).replace(" ,", ",") + ")";
                j.addProperty("roadAddr", english ? s(g, "eng") : roadAddress(g) + " " + part2);
                j.addProperty("jibunAddr", english ? englishJibun(g) : jibunAddress(g) + " " + s(g, "bldg"));
                if (english) j.addProperty("korAddr", roadAddress(g));
                else {
                    j.addProperty("roadAddrPart1", roadAddress(g));
                    j.addProperty("roadAddrPart2", part2);
                    j.addProperty("engAddr", s(g, "eng"));
                    j.addProperty("bdNm", s(g, "bldg"));
                }
                j.addProperty("zipNo", s(g, "zip"));
                j.addProperty("siNm", s(g, "a1"));
                j.addProperty("sggNm", s(g, "a2"));
                j.addProperty("emdNm", s(g, "a3"));
                j.addProperty("rn", s(g, "rn"));
                j.addProperty("buldMnnm", s(g, "bno"));
                juso.add(j);
            }
            results.add("juso", juso);
        }
        res.add("results", results);
        // The reply is always JSON here, whatever resultType asks for. The juso address service
        // answers in XML unless resultType is json.
        send(ex, 200, GSON.toJson(res));
    }
}
