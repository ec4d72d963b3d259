// Stand-in for the app's backend (not part of the app): everything the server holds, in memory.
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory server state, seeded from the JSON files in stubs/server/seed (one per area).
 * Every action runs while holding this object's lock, so actions need no locking of their own;
 * tests that read the state from another thread use the synchronized accessors.
 */
public class State {

    private final File seedDir;
    private final Map<String, Map<String, Object>> seeds = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** "pttype:ptid" (pttype phone / wx / qq / wb) → uuid. */
    private final Map<String, String> accounts = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Set<String> seedImages = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long idCounter = 1000;

    /** Version name offered by getBase as update.ver (the app's own versionName unless set). */
    public String updateVersion;
    /** When true (default) every action except access_gettoken needs a token the server issued. */
    public boolean strictTokens = true;
    /** Whole days every seeded time is moved by, so that the seed's own day (2026-12-16) is today. */
    private final long shiftDays = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 16), LocalDate.now(GameActions.ZONE));

    public State() {
        this(findSeedDir());
    }

    public State(File seedDir) {
        this.seedDir = seedDir;
        this.updateVersion = appVersionName();
        UserSeed.load(this);
        for (String name : new String[]{"base", "users", "official", "information", "game",
                "amuse-mall", "community"}) {
            collectImages(seed(name));
        }
    }

    // ---------------------------------------------------------------- seed data

    /**
     * The parsed seed file stubs/server/seed/&lt;name&gt;.json (an empty map if there is none).
     * The same mutable map is returned on every call, so an area may keep its live state in it.
     */
    public synchronized Map<String, Object> seed(String name) {
        Map<String, Object> m = seeds.get(name);
        if (m == null) {
            m = new LinkedHashMap<>();
            File f = new File(seedDir, name + ".json");
            if (f.isFile()) {
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> parsed = (Map<String, Object>) Json.parse(
                            new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                    m = parsed;
                    shift(m);
                } catch (Exception e) {
                    throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
                }
            }
            seeds.put(name, m);
        }
        return m;
    }

    /** Moves the seed's times ("time", "start", "end" in ms, and the dates of "lastdata") by shiftDays. */
    @SuppressWarnings("unchecked")
    private void shift(Object v) {
        if (v instanceof List) {
            ((List<Object>) v).forEach(this::shift);
        } else if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (e.getKey().matches("time|start|end")) {
                    e.setValue(String.valueOf(UserSeed.num(e.getValue()) + shiftDays * 86_400_000L));
                } else if (e.getKey().equals("lastdata")) {
                    Matcher d = Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(UserSeed.str(e.getValue()));
                    StringBuffer out = new StringBuffer();
                    while (d.find()) {
                        d.appendReplacement(out, LocalDate.parse(d.group()).plusDays(shiftDays).toString());
                    }
                    e.setValue(d.appendTail(out).toString());
                } else {
                    shift(e.getValue());
                }
            }
        }
    }

    /** The list under key in seed file name (created empty and kept if absent). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> seedList(String name, String key) {
        Map<String, Object> m = seed(name);
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            m.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    public File seedDir() {
        return seedDir;
    }

    static File findSeedDir() {
        String prop = System.getProperty("standin.seed.dir");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory has to do
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File s = new File(d, "stubs/server/seed");
                if (s.isDirectory()) {
                    return s;
                }
            }
        }
        return new File("stubs/server/seed");
    }

    private static String appVersionName() {
        File f = new File(findSeedDir(), "../../../src/main/AndroidManifest.xml");
        try {
            Matcher m = Pattern.compile("android:versionName=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (m.find()) {
                return m.group(1);
            }
        } catch (Exception ignored) {
            // no manifest beside the seed: fall back to the app's known version
        }
        return "1.0.0";
    }

    // ---------------------------------------------------------------- users and accounts

    public synchronized User user(String uuid) {
        return uuid == null ? null : users.get(uuid);
    }

    public synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Creates and stores a new user with a fresh uuid and invite code. */
    public synchronized User newUser() {
        String uuid;
        do {
            uuid = "u" + Long.toString(Math.abs(random.nextLong()) % 1_000_000_000L, 36)
                    + Long.toString(++idCounter, 36);
        } while (users.containsKey(uuid));
        return addUser(uuid);
    }

    /** Stores a user under a given uuid (used by the seed loader). */
    public synchronized User addUser(String uuid) {
        User u = new User(uuid);
        for (String k : new String[]{"nick", "phone", "sex", "birthday", "icon", "invitecode", "zdid",
                "flag", "likegame", "maingame", "qq", "wx", "sinawb"}) {
            u.set(k, "");
        }
        u.set("retime", now());
        users.put(uuid, u);
        return u;
    }

    public static String normType(String pttype) {
        return "sinawb".equals(pttype) ? "wb" : pttype;
    }

    /** The user holding the account (pttype phone/wx/qq/wb or sinawb, ptid), or null. */
    public synchronized User byAccount(String pttype, String ptid) {
        return user(accounts.get(normType(pttype) + ":" + ptid));
    }

    /** Attaches an account id to a user (replacing an earlier id of that type). */
    public synchronized void bindAccount(String pttype, String ptid, User u) {
        String t = normType(pttype);
        accounts.entrySet().removeIf(e -> e.getKey().startsWith(t + ":") && e.getValue().equals(u.uuid));
        accounts.put(t + ":" + ptid, u.uuid);
        u.set("wb".equals(t) ? "sinawb" : t, ptid);
    }

    public synchronized User byPhone(String phone) {
        return byAccount("phone", phone);
    }

    /** A user's own invite code is its uuid (userpro.invitecode is the code it entered). */
    public synchronized User byInviteCode(String code) {
        return user(code);
    }

    // ---------------------------------------------------------------- tokens, ids, time

    public synchronized String issueToken() {
        String t = Crypto.md5("token" + random.nextLong() + System.nanoTime());
        tokens.add(t);
        return t;
    }

    public synchronized boolean validToken(String token) {
        return token != null && tokens.contains(token);
    }

    /** A fresh id string, prefix + increasing number. */
    public synchronized String nextId(String prefix) {
        return prefix + (++idCounter);
    }

    /** Current time in milliseconds, as a string (the app's time fields are milliseconds). */
    public String now() {
        return Long.toString(System.currentTimeMillis());
    }

    public synchronized int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // ---------------------------------------------------------------- SMS gateway and log

    /** Generates a 6-digit code for phone, keeps it and writes "SMS <phone> <code>" to the log. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        log("SMS " + phone + " " + code);
        return code;
    }

    /** Whether code is the last one sent to phone; a matching code is used up. */
    public synchronized boolean useSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The last SMS code written to the log for phone (null if none), for tests. */
    public synchronized String lastSms(String phone) {
        String prefix = "SMS " + phone + " ";
        for (int k = log.size() - 1; k >= 0; k--) {
            if (log.get(k).startsWith(prefix)) {
                return log.get(k).substring(prefix.length());
            }
        }
        return null;
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[standin] " + line);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ---------------------------------------------------------------- object store / images

    public synchronized void putObject(String name, byte[] data) {
        objects.put(name, data);
        log("PUT object " + name + " (" + data.length + " bytes)");
    }

    /** A stored object, or a generated placeholder for an image named in the seed, or null. */
    public synchronized byte[] object(String name) {
        byte[] b = objects.get(name);
        if (b == null && seedImages.contains(name)) {
            b = Png.solid(32, 32, 0xff000000 | (name.hashCode() & 0x7f7f7f) | 0x404040);
        }
        return b;
    }

    public synchronized boolean hasObject(String name) {
        return objects.containsKey(name);
    }

    /** Marks name as a seed image (served as a placeholder until something is uploaded). */
    public synchronized void addSeedImage(String name) {
        seedImages.add(name);
    }

    private void collectImages(Object v) {
        if (v instanceof Map) {
            for (Object o : ((Map<?, ?>) v).values()) {
                collectImages(o);
            }
        } else if (v instanceof List) {
            for (Object o : (List<?>) v) {
                collectImages(o);
            }
        } else if (v instanceof String) {
            String s = (String) v;
            if (s.matches("[A-Za-z0-9_./-]+\\.(png|jpg|jpeg|gif)") && !s.startsWith("http")) {
                seedImages.add(s);
            }
        }
    }
}
