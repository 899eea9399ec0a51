/*
 * BackendServer: a stand-in for the app's REST backend (UriService.BASEURL), for local runs and
 * tests. It serves under /api/v1/ the endpoints that api/services/*.kt declare, with the request
 * and response shapes of the app's models, from in-memory state seeded from seed.json (beside this
 * class on the classpath). Tokens, stock, customers, surat jalan and orders change as the app
 * calls; every answer is computed from that state.
 *
 * Success: HTTP 200 with the envelope {status: 200, message, data, errors}. Refusal: an HTTP error
 * (401 no live token or refresh refused, 404 unknown, 405 wrong method, 422 invalid, 400 not
 * JSON) whose body is a ResponseError {status, message, data, errors}.
 *
 * Run: java -cp <classes + gson> com.application.gatindo.backend.BackendServer [port]  (8080)
 */
package com.application.gatindo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PREFIX = "/api/v1/";
    private static final long TOKEN_TTL_SECONDS = 3600;
    private static final int ACTIVE = 1, VOID = 2;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> POSTS = Set.of("auth/login", "auth/refresh", "kategori/list",
            "produk/list", "pelanggan/list", "pelanggan/create",
            "pelanggan/update", "surat-jalan/list", "surat-jalan/store", "surat-jalan/update",
            "surat-jalan/pelanggan", "order-sales/check-stock", "order-sales/payment",
            "order-sales/history", "order-sales/history/detail", "order-sales/void",
            "order-sales/print-receipt");
    private static final List<String> LEVELS = List.of("provinsi", "kabupaten", "kecamatan", "kelurahan");

    private final HttpServer http;
    private JsonObject db;
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<Long, String> lastIssued = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static final class Token {
        final long userId;
        long expiresAt;
        String next; // the token that refreshing this one issued

        Token(long userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    /** A refused request: its HTTP status, the message the app shows, and the error list. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final List<String> errors;

        Refusal(int code, String message, List<String> errors) {
            super(message);
            this.code = code;
            this.errors = errors;
        }
    }

    private static Refusal refuse(int code, String message) { return new Refusal(code, message, List.of(message)); }

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        reset();
        http.createContext("/", this::handle);
    }

    /** Puts the state back to seed.json and forgets every token. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(BackendServer.class.getResourceAsStream("seed.json"),
                "seed.json must be on the classpath beside BackendServer"), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        lastIssued.clear();
        for (JsonObject p : rows("products")) {
            JsonArray tiers = p.getAsJsonArray("produk_harga");
            for (JsonElement t : tiers) t.getAsJsonObject().addProperty("produk_id", num(p, "id"));
            p.addProperty("harga_jual", tiers.size() > 0 ? dbl(tiers.get(0).getAsJsonObject(), "harga_jual") : 0);
            for (Object[] d : new Object[][] {{"gambar", null}, {"status", 1}, {"dijual", 1}, {"created_by", 1},
                    {"deleted_by", 0}, {"deleted_at", null}, {"created_at", "2024-01-01 08:00:00"}, {"updated_at", "2024-01-01 08:00:00"}})
                if (!p.has((String) d[0])) p.add((String) d[0], GSON.toJsonTree(d[1]));
        }
        for (JsonObject c : rows("customers")) {
            for (String level : LEVELS) c.addProperty(level + "_id", text(c, level + "_id"));
            fillRegionTexts(c);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- hooks for tests ----

    /** Makes every issued token expire now; auth/refresh still accepts the last one issued. */
    public synchronized void expireTokens() { tokens.values().forEach(t -> t.expiresAt = 0); }

    /** Forgets every token, so calls get 401 and auth/refresh is refused (the app logs out). */
    public synchronized void revokeTokens() { tokens.clear(); lastIssued.clear(); }

    /** A copy of the whole state: the seed tables as changed so far, plus "orders". */
    public synchronized JsonObject state() { return db.deepCopy(); }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) throw refuse(404, "Alamat tidak ditemukan: " + path);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.isBlank() ? null : GSON.fromJson(raw, JsonObject.class);
            out = route(ex.getRequestMethod(), path.substring(PREFIX.length()), body == null ? new JsonObject() : body,
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Refusal r) {
            code = r.code;
            out = error(code, r.getMessage(), r.errors);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            code = 400;
            out = error(code, "Permintaan tidak valid", List.of(String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error(code, "Terjadi kesalahan pada server", List.of(e.toString()));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement route(String method, String path, JsonObject body, String authorization) {
        boolean region = path.matches("wilayah/provinsi|wilayah/(kabupaten|kecamatan|kelurahan)/[^/]+");
        if (!region && !POSTS.contains(path)) throw refuse(404, "Alamat tidak ditemukan: " + path);
        if (!method.equals(region ? "GET" : "POST")) throw refuse(405, "Metode " + method + " tidak didukung");
        if (path.equals("auth/login")) return login(body);
        if (path.equals("auth/refresh")) return refresh(authorization);
        JsonObject user = authenticate(authorization);
        if (region) return regions(path.substring("wilayah/".length()).split("/"));
        return switch (path) {
            case "kategori/list" -> ok("Data kategori", db.get("categories"));
            case "produk/list" -> ok("Data produk", select("products",
                    p -> num(body, "kategori") == 0 || num(p, "kategori_id") == num(body, "kategori")));
            case "pelanggan/list" -> ok("Data pelanggan", db.get("customers"));
            case "pelanggan/create" -> saveCustomer(body, false);
            case "pelanggan/update" -> saveCustomer(body, true);
            case "surat-jalan/list" -> suratJalanList(body, user);
            case "surat-jalan/store" -> saveSuratJalan(body, user, false);
            case "surat-jalan/update" -> saveSuratJalan(body, user, true);
            case "surat-jalan/pelanggan" -> suratJalanCustomers(body);
            case "order-sales/check-stock" -> {
                cartLines(array(body, "cartItems"), false);
                yield ok("Stok tersedia", null);
            }
            case "order-sales/payment" -> payment(body, user);
            case "order-sales/history" -> history(body, user);
            case "order-sales/history/detail" -> ok("Detail transaksi", detail(order(body, user)));
            case "order-sales/void" -> voidOrder(body, user);
            default -> ok("Struk transaksi", receipt(order(body, user))); // order-sales/print-receipt
        };
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.add("data", data);
        o.add("errors", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject error(int code, String message, List<String> errors) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        o.add("errors", GSON.toJsonTree(errors));
        return o;
    }

    // ---- auth ----

    private JsonObject login(JsonObject b) {
        String name = text(b, "username"), pass = text(b, "password");
        if (name == null || pass == null) throw refuse(422, "Username dan password harus diisi");
        for (JsonObject u : rows("users"))
            if ((name.equalsIgnoreCase(text(u, "username")) || name.equalsIgnoreCase(text(u, "email")))
                    && b.get("password").getAsString().equals(u.get("password").getAsString()))
                return ok("Login berhasil", auth(issue(num(u, "id"))));
        throw refuse(422, "Username atau password salah");
    }

    /**
     * Takes the token last issued (expired or not) and answers a bare User.Auth; a refusal is 401.
     */
    private JsonObject refresh(String authorization) {
        String t = bearer(authorization);
        Token k = t == null ? null : tokens.get(t);
        if (k == null) throw refuse(401, "Sesi tidak dikenal, silahkan login kembali");
        String last = lastIssued.get(k.userId);
        if (t.equals(last)) return auth(k.next = issue(k.userId));
        // two calls that got a 401 together both refresh the same token: the second gets the same answer
        if (k.next != null && k.next.equals(last)) return auth(last);
        throw refuse(401, "Sesi sudah diganti, silahkan login kembali");
    }

    private JsonObject authenticate(String authorization) {
        String t = bearer(authorization);
        Token k = t == null ? null : tokens.get(t);
        if (k == null || k.expiresAt <= System.currentTimeMillis()) throw refuse(401, "Unauthenticated");
        return row("users", k.userId);
    }

    private static String bearer(String header) {
        return header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
    }

    private String issue(long userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(t, new Token(userId, System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000));
        lastIssued.put(userId, t);
        return t;
    }

    /** User.Auth: access_token, token_type, expires_in (seconds left), user (without password). */
    private JsonObject auth(String t) {
        Token k = tokens.get(t);
        JsonObject a = new JsonObject(), user = row("users", k.userId).deepCopy();
        user.remove("password");
        a.addProperty("access_token", t);
        a.addProperty("token_type", "bearer");
        a.addProperty("expires_in", Math.max(0, (k.expiresAt - System.currentTimeMillis()) / 1000));
        a.add("user", user);
        return a;
    }

    // ---- master data ----

    /** City list ({id, text}): the provinces, or the children of the parent in the path. */
    private JsonObject regions(String[] path) {
        String level = path[0], parent = path.length > 1 ? LEVELS.get(LEVELS.indexOf(level) - 1) : null;
        long parentId = path.length > 1 ? id(path[1]) : 0;
        if (parent != null && row(parent, parentId) == null) throw refuse(404, "Wilayah " + path[1] + " tidak ditemukan");
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(level)) {
            if (parent != null && num(r, parent + "_id") != parentId) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", text(r, "id"));
            c.addProperty("text", text(r, "nama"));
            out.add(c);
        }
        return ok("Data " + level, out);
    }

    private void fillRegionTexts(JsonObject c) {
        for (String level : LEVELS) {
            JsonObject r = row(level, num(c, level + "_id"));
            c.addProperty(level + "_text", r == null ? null : text(r, "nama"));
        }
    }

    // ---- customers ----

    private JsonObject saveCustomer(JsonObject b, boolean update) {
        JsonObject c = update ? row("customers", num(b, "id")) : new JsonObject();
        if (c == null) throw refuse(404, "Pelanggan tidak ditemukan");
        List<String> errors = new ArrayList<>();
        if (text(b, "nama") == null) errors.add("Nama harus diisi");
        if (text(b, "telepon") == null) errors.add("Telepon harus diisi");
        String parent = null;
        for (String level : LEVELS) { // each region must exist and lie inside the one above it
            JsonObject r = row(level, num(b, level + "_id"));
            if (r == null || parent != null && num(r, parent + "_id") != num(b, parent + "_id"))
                errors.add(Character.toUpperCase(level.charAt(0)) + level.substring(1) + " tidak valid");
            parent = level;
        }
        if (!errors.isEmpty()) throw new Refusal(422, String.join(", ", errors), errors);
        if (!update) c.addProperty("id", nextId("customers"));
        for (String k : List.of("nama", "telepon", "email", "tanggal_lahir", "alamat", "kodepos", "jenkel", "ktp"))
            c.addProperty(k, text(b, k));
        for (String level : LEVELS) c.addProperty(level + "_id", String.valueOf(num(b, level + "_id")));
        fillRegionTexts(c);
        if (!update) db.getAsJsonArray("customers").add(c);
        return ok(update ? "Data pelanggan berhasil diubah" : "Pelanggan berhasil ditambahkan", c);
    }

    // ---- surat jalan ----

    private JsonObject suratJalanList(JsonObject b, JsonObject user) {
        long distribusi = num(b, "distribusi_id") != 0 ? num(b, "distribusi_id") : num(user, "distribusi_id");
        JsonArray out = new JsonArray();
        for (JsonObject s : rows("surat_jalan")) {
            if (num(s, "distribusi_id") != distribusi) continue;
            JsonObject r = new JsonObject();
            r.add("id", s.get("id"));
            r.add("id_surat_jalan", s.get("id"));
            r.add("nomor_surat_jalan", s.get("nomor_surat_jalan"));
            r.add("tanggal_surat_jalan", s.get("tanggal"));
            out.add(r);
        }
        return ok("Data surat jalan", out);
    }

    /** Store (dated today, for the user's distribusi) or update the number; numbers are unique. */
    private JsonObject saveSuratJalan(JsonObject b, JsonObject user, boolean update) {
        long distribusi = num(user, "distribusi_id");
        JsonObject s = update ? row("surat_jalan", num(b, "id")) : new JsonObject();
        if (s == null || update && num(s, "distribusi_id") != distribusi) throw refuse(404, "Surat jalan tidak ditemukan");
        String nomor = text(b, "nomor_surat_jalan");
        if (nomor == null) throw refuse(422, "Nomor surat jalan harus diisi");
        for (JsonObject o : rows("surat_jalan"))
            if (o != s && nomor.equalsIgnoreCase(text(o, "nomor_surat_jalan")))
                throw refuse(422, "Nomor surat jalan " + nomor + " sudah digunakan");
        if (!update) {
            s.addProperty("id", nextId("surat_jalan"));
            s.addProperty("tanggal", LocalDate.now().toString());
            s.addProperty("distribusi_id", distribusi);
            s.add("pelanggan_ids", new JsonArray());
            db.getAsJsonArray("surat_jalan").add(s);
        }
        s.addProperty("nomor_surat_jalan", nomor);
        return ok(update ? "Surat jalan berhasil diubah" : "Surat jalan berhasil dibuat", suratJalan(s));
    }

    private static JsonObject suratJalan(JsonObject s) {
        JsonObject o = new JsonObject();
        copy(s, o, "id", "nomor_surat_jalan", "tanggal");
        return o;
    }

    /** Customers linked to the surat jalan, plus those with orders on it. */
    private JsonObject suratJalanCustomers(JsonObject b) {
        JsonObject s = row("surat_jalan", num(b, "id_surat_jalan"));
        if (s == null) throw refuse(404, "Surat jalan tidak ditemukan");
        Set<Long> ids = new HashSet<>();
        s.getAsJsonArray("pelanggan_ids").forEach(e -> ids.add(e.getAsLong()));
        for (JsonObject o : rows("orders"))
            if (num(o, "surat_jalan_id") == num(s, "id")) ids.add(num(o, "pelanggan_id"));
        return ok("Data pelanggan surat jalan", select("customers", c -> ids.contains(num(c, "id"))));
    }

    // ---- orders ----

    /**
     * Order lines from CartItem JSON ({product, quantity, quantityBorrow}); refuses an unknown
     * product, a bad quantity, a price that is none of the product's (when priced), short stock.
     */
    private List<JsonObject> cartLines(JsonArray items, boolean priced) {
        if (items == null || items.size() == 0) throw refuse(422, "Keranjang masih kosong");
        Map<Long, Long> need = new LinkedHashMap<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject(), sent = item.getAsJsonObject("product");
            JsonObject p = sent == null ? null : row("products", num(sent, "id"));
            if (p == null) throw refuse(404, "Produk tidak ditemukan");
            String nama = text(p, "nama");
            long qty = num(item, "quantity"), borrow = num(item, "quantityBorrow");
            double price = dbl(sent, "harga_jual");
            if (qty <= 0) throw refuse(422, "Jumlah " + nama + " harus lebih dari 0");
            if (borrow < 0 || borrow > qty) throw refuse(422, "Jumlah pinjam " + nama + " tidak valid");
            if (priced && !prices(p).contains(price)) throw refuse(422, "Harga " + nama + " tidak valid");
            need.merge(num(p, "id"), qty, Long::sum);
            JsonObject line = new JsonObject();
            line.add("produk_id", p.get("id"));
            line.addProperty("nama", nama);
            line.addProperty("jumlah", qty);
            line.addProperty("jumlah_pinjam", borrow);
            line.addProperty("harga_jual", price);
            lines.add(line);
        }
        need.forEach((id, qty) -> {
            JsonObject p = row("products", id);
            if (qty > num(p, "quantity"))
                throw refuse(422, "Stok " + text(p, "nama") + " tidak mencukupi, tersisa " + num(p, "quantity") + " " + text(p, "satuan"));
        });
        return lines;
    }

    /** The prices a product may be sold at: its base price and its price tiers (ProdukHarga). */
    private static Set<Double> prices(JsonObject p) {
        Set<Double> prices = new HashSet<>(Set.of(dbl(p, "harga_jual")));
        for (JsonElement t : p.getAsJsonArray("produk_harga")) prices.add(dbl(t.getAsJsonObject(), "harga_jual"));
        return prices;
    }

    private JsonObject payment(JsonObject b, JsonObject user) {
        List<JsonObject> lines = cartLines(array(b, "cartItem"), true);
        JsonObject customer = row("customers", num(b, "pelangganId"));
        if (customer == null) throw refuse(422, "Pelanggan harus dipilih");
        long suratJalanId = num(b, "suratJalanId");
        if (suratJalanId != 0 && row("surat_jalan", suratJalanId) == null) throw refuse(404, "Surat jalan tidak ditemukan");
        JsonArray infos = array(b, "paymentInfo"), payments = new JsonArray();
        if (infos == null || infos.size() == 0) throw refuse(422, "Jenis pembayaran harus dipilih");
        double total = lines.stream().mapToDouble(l -> num(l, "jumlah") * dbl(l, "harga_jual")).sum(), paid = 0;
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject(), method = row("metode_pembayaran", num(info, "paymentId"));
            if (method == null) throw refuse(422, "Metode pembayaran " + text(info, "paymentId") + " tidak dikenal");
            double amount = dbl(info, "amount");
            if (amount <= 0) throw refuse(422, "Nominal " + text(method, "nama") + " harus lebih dari 0");
            paid += amount;
            JsonObject pay = new JsonObject();
            pay.add("metode_pembayaran_id", method.get("id"));
            pay.addProperty("jumlah", Math.round(amount));
            pay.addProperty("jatuh_tempo", text(info, "dueDate"));
            payments.add(pay);
        }
        if (Math.round(paid) != Math.round(total) || b.has("amount") && !b.get("amount").isJsonNull()
                && Math.round(dbl(b, "amount")) != Math.round(total))
            throw refuse(422, "Nominal pembayaran Rp " + rupiah(paid) + " tidak sesuai dengan total tagihan Rp " + rupiah(total));
        for (JsonObject l : lines) {
            JsonObject p = row("products", num(l, "produk_id"));
            p.addProperty("quantity", num(p, "quantity") - num(l, "jumlah"));
        }
        long id = nextId("orders");
        String now = LocalDateTime.now().format(STAMP);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("kode_transaksi", String.format("TRX%s%04d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), id));
        o.addProperty("tanggal", now);
        o.addProperty("status", ACTIVE);
        o.addProperty("status_label", "Selesai");
        o.add("sales_id", user.get("id"));
        o.add("gudang_id", user.get("gudang_id"));
        o.addProperty("distribusi_id", num(b, "distribusiId") != 0 ? num(b, "distribusiId") : num(user, "distribusi_id"));
        o.add("pelanggan_id", customer.get("id"));
        o.addProperty("surat_jalan_id", suratJalanId == 0 ? null : suratJalanId);
        o.addProperty("catatan", text(b, "catatan"));
        o.addProperty("total", total);
        o.add("order_produk", GSON.toJsonTree(lines));
        o.add("order_pembayaran", payments);
        o.addProperty("created_at", now);
        o.addProperty("updated_at", now);
        for (String k : List.of("void_by", "void_reason", "voidAt")) o.add(k, JsonNull.INSTANCE);
        db.getAsJsonArray("orders").add(o);

        JsonObject data = new JsonObject(); // Order: the stored order with the lines and payments as sent
        copy(o, data, "id", "kode_transaksi", "total", "tanggal");
        data.add("items", array(b, "cartItem"));
        data.add("paymentMethods", infos);
        return ok("Transaksi " + text(o, "kode_transaksi") + " berhasil disimpan", data);
    }

    /** The user's orders, newest first, dated between startDate and endDate (each optional). */
    private JsonObject history(JsonObject b, JsonObject user) {
        LocalDate from = date(text(b, "startDate")), to = date(text(b, "endDate"));
        List<JsonObject> orders = rows("orders");
        Collections.reverse(orders);
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            LocalDate day = LocalDate.parse(text(o, "tanggal").substring(0, 10));
            if (num(o, "sales_id") != num(user, "id") || from != null && day.isBefore(from) || to != null && day.isAfter(to))
                continue;
            JsonObject c = row("customers", num(o, "pelanggan_id")), h = new JsonObject();
            copy(o, h, "id", "kode_transaksi", "tanggal", "status", "status_label", "total");
            h.addProperty("nama_pelanggan", c == null ? "-" : text(c, "nama"));
            h.addProperty("alamat_pelanggan", c == null ? "-" : String.valueOf(text(c, "alamat")));
            StringJoiner methods = new StringJoiner(", ");
            for (JsonElement p : o.getAsJsonArray("order_pembayaran"))
                methods.add(text(row("metode_pembayaran", num(p.getAsJsonObject(), "metode_pembayaran_id")), "nama"));
            h.addProperty("metode_pembayaran", methods.toString());
            out.add(h);
        }
        return ok("Riwayat transaksi", out);
    }

    /** A history bound: yyyy-MM-dd, as GeneralUtil.parseTimemilistoDate writes it; null when absent. */
    private static LocalDate date(String s) {
        try {
            return s == null ? null : LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw refuse(422, "Format tanggal " + s + " tidak dikenali (yyyy-MM-dd)");
        }
    }

    /** The user's order named by orderId (VoidOrderRequest). */
    private JsonObject order(JsonObject b, JsonObject user) {
        JsonObject o = row("orders", num(b, "orderId"));
        if (o == null || num(o, "sales_id") != num(user, "id")) throw refuse(404, "Transaksi tidak ditemukan");
        return o;
    }

    /** HistoryDetail of a stored order. */
    private JsonObject detail(JsonObject o) {
        JsonObject d = new JsonObject(), sales = new JsonObject();
        copy(o, d, "id", "kode_transaksi", "tanggal", "status", "status_label", "total", "catatan", "pelanggan_id",
                "sales_id", "gudang_id", "void_by", "void_reason", "voidAt", "created_at", "updated_at");
        copy(row("users", num(o, "sales_id")), sales, "id", "name");
        d.add("sales", sales);
        d.add("pelanggan", row("customers", num(o, "pelanggan_id")));
        JsonObject sj = row("surat_jalan", num(o, "surat_jalan_id"));
        d.add("surat_jalan", sj == null ? null : suratJalan(sj));
        JsonArray items = new JsonArray(), pays = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("order_produk")) {
            JsonObject l = e.getAsJsonObject(), item = new JsonObject(), produk = new JsonObject();
            produk.add("id", l.get("produk_id"));
            produk.add("nama", l.get("nama"));
            item.add("produk", produk);
            copy(l, item, "jumlah", "jumlah_pinjam", "harga_jual");
            items.add(item);
        }
        for (JsonElement e : o.getAsJsonArray("order_pembayaran")) {
            JsonObject p = e.getAsJsonObject(), item = new JsonObject();
            copy(p, item, "metode_pembayaran_id", "jumlah");
            item.add("metode_pembayaran", row("metode_pembayaran", num(p, "metode_pembayaran_id")));
            item.add("order_id", o.get("id"));
            pays.add(item);
        }
        d.add("order_produk", items);
        d.add("order_pembayaran", pays);
        return d;
    }

    private JsonObject voidOrder(JsonObject b, JsonObject user) {
        JsonObject o = order(b, user);
        String kode = text(o, "kode_transaksi"), reason = text(b, "voidReason");
        if (num(o, "status") != ACTIVE) throw refuse(422, "Transaksi " + kode + " sudah di-void");
        if (reason == null) throw refuse(422, "Alasan void harus diisi");
        for (JsonElement e : o.getAsJsonArray("order_produk")) { // the stock comes back
            JsonObject p = row("products", num(e.getAsJsonObject(), "produk_id"));
            p.addProperty("quantity", num(p, "quantity") + num(e.getAsJsonObject(), "jumlah"));
        }
        String now = LocalDateTime.now().format(STAMP);
        o.addProperty("status", VOID);
        o.addProperty("status_label", "Void");
        o.add("void_by", user.get("id"));
        o.addProperty("void_reason", reason);
        o.addProperty("voidAt", now);
        o.addProperty("updated_at", now);
        return ok("Transaksi " + kode + " berhasil di-void", null);
    }

    /** Receipt text in the ESC/POS printer's markup ([L] [C] [R], <b>), 32 columns. */
    private JsonElement receipt(JsonObject o) {
        String rule = "[C]--------------------------------\n";
        JsonObject c = row("customers", num(o, "pelanggan_id")), sj = row("surat_jalan", num(o, "surat_jalan_id"));
        StringBuilder r = new StringBuilder("[C]<b>GATINDO</b>\n[C]Nota Penjualan\n").append(rule)
                .append("[L]No    : ").append(text(o, "kode_transaksi")).append('\n')
                .append("[L]Tgl   : ").append(text(o, "tanggal")).append('\n')
                .append("[L]Sales : ").append(text(row("users", num(o, "sales_id")), "name")).append('\n')
                .append("[L]Plgn  : ").append(c == null ? "-" : text(c, "nama")).append('\n');
        if (sj != null) r.append("[L]SJ    : ").append(text(sj, "nomor_surat_jalan")).append('\n');
        r.append(rule);
        for (JsonElement e : o.getAsJsonArray("order_produk")) {
            JsonObject l = e.getAsJsonObject();
            r.append("[L]<b>").append(text(l, "nama")).append("</b>\n[L]").append(num(l, "jumlah")).append(" x ")
                    .append(rupiah(dbl(l, "harga_jual"))).append("[R]").append(rupiah(num(l, "jumlah") * dbl(l, "harga_jual"))).append('\n');
            if (num(l, "jumlah_pinjam") > 0) r.append("[L]Pinjam ").append(num(l, "jumlah_pinjam")).append('\n');
        }
        r.append(rule).append("[L]<b>TOTAL</b>[R]<b>Rp ").append(rupiah(dbl(o, "total"))).append("</b>\n");
        for (JsonElement e : o.getAsJsonArray("order_pembayaran")) {
            JsonObject p = e.getAsJsonObject();
            String due = text(p, "jatuh_tempo");
            r.append("[L]").append(text(row("metode_pembayaran", num(p, "metode_pembayaran_id")), "nama"))
                    .append(due != null && !text(o, "tanggal").startsWith(due) ? " s/d " + due : "")
                    .append("[R]").append(rupiah(num(p, "jumlah"))).append('\n');
        }
        if (text(o, "catatan") != null) r.append("[L]Catatan: ").append(text(o, "catatan")).append('\n');
        if (num(o, "status") == VOID) r.append("[C]<b>*** VOID ***</b>\n[L]Alasan: ").append(text(o, "void_reason")).append('\n');
        r.append(rule).append("[C]Terima kasih\n");
        return GSON.toJsonTree(r.toString());
    }

    // ---- state and JSON helpers ----

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject row(String table, long id) {
        for (JsonObject o : rows(table)) if (num(o, "id") == id) return o;
        return null;
    }

    private JsonArray select(String table, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows(table)) if (keep.test(o)) out.add(o);
        return out;
    }

    private long nextId(String table) { return rows(table).stream().mapToLong(o -> num(o, "id")).max().orElse(0) + 1; }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** The value as trimmed text, or null when absent, null or blank. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        String s = e == null || e.isJsonNull() ? null : e.getAsString().trim();
        return s == null || s.isEmpty() ? null : s;
    }

    private static double dbl(JsonObject o, String key) {
        String s = text(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long num(JsonObject o, String key) { return (long) dbl(o, key); }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String rupiah(double v) { return String.format(Locale.ROOT, "%,d", Math.round(v)).replace(',', '.'); }
}
