/*
 * Serves JSON on a loopback port the OS picks. handle() counts the path, reads parameters from the
 * query (GET) or body (POST), and draws a one-colour PNG of the w and h asked for /img/ paths; any
 * other path must pass signed(), else the answer is code 1007. start() sets default properties and
 * base before load(), since banner image URLs are built from base at load time. page() sorts by
 * likes (tag 2) then id, both descending, so pageNum 2 with size 10 takes sorted rows 10 to 19.
 */
package bainian.host;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stand-in for the BaiNian web API: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver).
 * It registers clients, checks the signatures that ApiRequestBuilder makes, pages and sorts the
 * greetings, keeps new greetings, likes and feedback, and serves plain PNG images. Its data starts
 * from api-data.tsv. start() points the settings that ShadowAppConfig reads at it. The public
 * static members below show what it kept.
 */
public final class ApiServer {

	/** A greeting; higher ids are newer. image is an RRGGBB colour, "" for none. */
	public static final class Greeting {
		public final int id;
		public final String cid, author, text, image, width, height;
		public volatile int likes;

		Greeting(int id, String cid, String author, String text, int likes, String image, String width, String height) {
			this.id = id;
			this.cid = cid;
			this.author = author;
			this.text = text;
			this.likes = likes;
			this.image = image;
			this.width = width;
			this.height = height;
		}
	}

	public static final List<Greeting> greetings = new CopyOnWriteArrayList<>();
	/** Each feedback: the parameters as sent. */
	public static final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
	/** Registered clients: client_id to key. Clearing it makes the next call answer 1007. */
	public static final Map<String, String> clients = new ConcurrentHashMap<>();
	/** Requests per path; images count under "/img". */
	public static final Map<String, Integer> hits = new ConcurrentHashMap<>();
	/** The base address, null before start(). */
	public static String base;

	private static final List<Map<String, String>> categories = new ArrayList<>(), banners = new ArrayList<>();
	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, Object> OK = Map.of("code", "200");
	private static int nextClient;

	/** Starts the server once and sets bainian.api (and bainian.cid/key/md5from/md5to when unset). */
	public static synchronized String start() throws IOException {
		if (base != null) {
			return base;
		}
		setDefault("bainian.cid", "init");
		setDefault("bainian.key", newKey());
		setDefault("bainian.md5from", "8");
		setDefault("bainian.md5to", "24");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		load();
		server.createContext("/", ApiServer::handle);
		server.start();
		System.setProperty("bainian.api", base);
		return base;
	}

	private static void setDefault(String name, String value) {
		if (System.getProperty(name) == null) {
			System.setProperty(name, value);
		}
	}

	private static String newKey() {
		return String.format("%016x", random.nextLong());
	}

	private static void load() throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(ApiServer.class.getResourceAsStream("api-data.tsv"), UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] f = line.split("\t", -1);
				switch (f[0]) {
				case "category":
					categories.add(Map.of("id", f[1], "name", f[2], "featured", f[3]));
					break;
				case "banner":
					banners.add(Map.of("image", image(f[1], "640", "200"), "link", f[2]));
					break;
				case "greeting":
					greetings.add(new Greeting(Integer.parseInt(f[1]), f[2], f[3], f[8], Integer.parseInt(f[4]), f[5], f[6], f[7]));
					break;
				}
			}
		}
	}

	private static String image(String colour, String width, String height) {
		return base + "/img/" + colour + ".png?w=" + width + "&h=" + height;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		boolean img = path.startsWith("/img/");
		hits.merge(img ? "/img" : path, 1, Integer::sum);
		// GET sends the parameters in the query; POST in the query and, the same, as form body
		String raw = ex.getRequestMethod().equals("POST") ? new String(ex.getRequestBody().readAllBytes(), UTF_8)
				: ex.getRequestURI().getRawQuery();
		List<String[]> params = params(raw);
		Map<String, String> p = new LinkedHashMap<>();
		for (String[] pair : params) {
			p.put(pair[0], pair[1]);
		}
		if (img) {
			send(ex, "image/png", png(path.substring(5, path.length() - 4), Integer.parseInt(p.get("w")), Integer.parseInt(p.get("h"))));
			return;
		}
		Object answer = signed(path, params, p) ? answer(path, p) : Map.of("code", "1007");
		send(ex, "application/json; charset=utf-8", new JSONObject((Map) answer).toString().getBytes(UTF_8));
	}

	/** name=value pairs in order, decoded; a pair without "=" has a null value. */
	private static List<String[]> params(String raw) {
		List<String[]> list = new ArrayList<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				list.add(i < 0 ? new String[] { URLDecoder.decode(pair, UTF_8), null }
						: new String[] { URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8) });
			}
		}
		return list;
	}

	/**
	 * sig must be md5(key + the parameters before it, as name=value joined with &) from md5from to
	 * md5to, with the key of client_id (register: the initial cid and key) and tms of 14 digits.
	 */
	private static boolean signed(String path, List<String[]> params, Map<String, String> p) {
		String cid = p.get("client_id"), tms = p.get("tms"), sig = p.get("sig");
		String key = cid == null ? null : !path.equals("/key") ? clients.get(cid)
				: cid.equals(System.getProperty("bainian.cid")) ? System.getProperty("bainian.key") : null;
		if (key == null || sig == null || tms == null || !tms.matches("\\d{14}")) {
			return false;
		}
		StringBuilder text = new StringBuilder();
		for (String[] pair : params) {
			if (pair[0].equals("sig")) {
				break;
			}
			text.append(text.length() > 0 ? "&" : "").append(pair[0]).append(pair[1] == null ? "" : "=" + pair[1]);
		}
		return sig.equals(md5(key + text).substring(Integer.parseInt(System.getProperty("bainian.md5from")),
				Integer.parseInt(System.getProperty("bainian.md5to"))));
	}

	private static String md5(String s) {
		try {
			// default charset, as the app's Md5Util (same JVM)
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, Object> answer(String path, Map<String, String> p) {
		switch (path) {
		case "/key":
			String cid = "c" + (++nextClient), key = newKey();
			clients.put(cid, key);
			return Map.of("code", "200", "client_id", cid, "key", key);
		case "/latest":
			return Map.of("code", "200", "categories", categories, "banners", banners, "articles", page("1", null, 1, 10));
		case "/category":
			List<Map<String, String>> page = page(p.get("tag"), p.get("cid"), Integer.parseInt(p.get("pageNum")), Integer.parseInt(p.get("pageSize")));
			return page.isEmpty() ? Map.of("code", "1005") : Map.of("code", "200", "articles", page);
		case "/add":
			greetings.add(new Greeting(greetings.stream().mapToInt(g -> g.id).max().orElse(0) + 1, "", p.get("author"), p.get("text"), 0, "", "", ""));
			return OK;
		case "/like":
			for (Greeting g : greetings) {
				if (String.valueOf(g.id).equals(p.get("id"))) {
					g.likes++;
					return OK;
				}
			}
			return Map.of("code", "1009");
		case "/feedback":
			feedback.add(p);
			return OK;
		case "/version":
			return OK;
		default:
			return Map.of("code", "404");
		}
	}

	/** tag "1" all newest first, "2" all most liked first, "0" category cid newest first. */
	private static List<Map<String, String>> page(String tag, String cid, int pageNum, int pageSize) {
		List<Greeting> list = new ArrayList<>();
		for (Greeting g : greetings) {
			if (!"0".equals(tag) || g.cid.equals(cid)) {
				list.add(g);
			}
		}
		list.sort(Comparator.comparingInt((Greeting g) -> "2".equals(tag) ? g.likes : 0).thenComparingInt(g -> g.id).reversed());
		List<Map<String, String>> page = new ArrayList<>();
		for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
			Greeting g = list.get(i);
			Map<String, String> a = new HashMap<>(Map.of("id", String.valueOf(g.id), "title", g.text, "source", g.author));
			if (!g.image.isEmpty()) {
				a.put("image", image(g.image, g.width, g.height));
				a.put("width", g.width);
				a.put("height", g.height);
			}
			page.add(a);
		}
		return page;
	}

	private static byte[] png(String colour, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, Integer.parseInt(colour, 16));
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
