/*
 * Stand-in for the shop server the app talks to, which cannot be had here. It serves the app's JSON API
 * (catalogue, search with layered navigation, reviews, cart, checkout, addresses, CMS pages, contacts)
 * from stubs/catalog.json and the placeholder PNGs in "images" beside it; cart and orders live in memory.
 * Listens on 127.0.0.1 only. JDK only, so it carries its own small JSON reader/writer.
 *
 * Start from the project folder: java stubs/shop/ShopServer.java [port] [dataFile]   (8080, stubs/catalog.json)
 * From tests: HttpServer s = ShopServer.start(0, Path.of("stubs/catalog.json")); ... s.stop(0);
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ShopServer {
	public static void main(String[] args) throws IOException {
		HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Path.of(args.length > 1 ? args[1] : "stubs/catalog.json"));
		System.out.println("Shop stand-in on http://127.0.0.1:" + s.getAddress().getPort());
	}

	/** Starts a server with its own fresh cart and orders; port 0 = any free port. */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		ShopServer shop = new ShopServer(dataFile);
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.createContext("/", shop::handle);
		s.start();
		return s;
	}

	/** A JSON object. */
	static final class Obj extends LinkedHashMap<String, Object> {}

	/** Ends a request with a FAIL reply carrying this message (so does any IllegalArgumentException). */
	static final class Fail extends IllegalArgumentException {
		Fail(String message) { super(message); }
	}

	final Obj data;
	final Path images;
	final Map<String, Obj> categories = new HashMap<>(), products = new LinkedHashMap<>();
	final Map<String, String> parents = new HashMap<>(), attributeTitles = new LinkedHashMap<>();
	final List<Obj> cart = new ArrayList<>(), orders = new ArrayList<>();
	int nextCartId = 1;
	long nextOrderId = 100000001;
	String base; // "http://<Host header>" of the current request
	final Map<String, Function<Obj, Obj>> routes;

	ShopServer(Path dataFile) throws IOException {
		data = (Obj) Json.parse(Files.readString(dataFile));
		images = dataFile.toAbsolutePath().getParent().resolve("images");
		for (Obj root : objs(data.get("categories"))) {
			categories.put(id(root), root);
			for (Obj child : objs(root.get("children"))) {
				categories.put(id(child), child);
				parents.put(id(child), id(root));
			}
		}
		for (Obj p : objs(data.get("products"))) {
			products.put(id(p), p);
			for (Obj a : objs(p.get("attributes"))) attributeTitles.putIfAbsent(s(a.get("code")), s(a.get("title")));
		}
		routes = Map.ofEntries(
				Map.entry("catalog/get_categories", this::getCategories),
				Map.entry("catalog/get_products", p -> listProducts(p, false)),
				Map.entry("catalog/search_products", p -> listProducts(p, true)),
				Map.entry("catalog/get_product_detail", p -> ok(List.of(detail(product(p))))),
				Map.entry("catalog/get_product_reviews", this::getReviews),
				Map.entry("cart/add_to_cart", this::addToCart),
				Map.entry("cart/get_cart", p -> cartReply(List.of())),
				Map.entry("cart/update_cart", this::updateCart),
				Map.entry("customer/get_addresses", p -> ok(list(((Obj) data.get("customer")).get("addresses")))),
				Map.entry("checkout/place_order", this::placeOrder),
				Map.entry("cms/get_pages", p -> ok(objs(data.get("cms")).stream().map(c -> obj(
						"cms_id", id(c), "cms_title", c.get("title"), "cms_image", image(c.get("image")),
						"cms_content", c.get("content"))).toList())),
				Map.entry("contactus/get_contacts", p -> ok(data.get("contact") == null ? List.of() : List.of(data.get("contact")))));
	}

	synchronized void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
			if (path.startsWith("images/") && ex.getRequestMethod().equals("GET")) {
				String name = path.substring(7);
				Path file = images.resolve(name);
				if (name.matches("[\\w-]+\\.png") && Files.isRegularFile(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
				else send(ex, 404, fail("No such image: " + name));
				return;
			}
			Function<Obj, Obj> route = routes.get(path);
			if (route == null) {
				send(ex, 404, fail("Unknown path: /" + path));
				return;
			}
			Obj reply;
			int code = 200;
			try {
				if (!ex.getRequestMethod().equals("POST")) throw new Fail("Use POST");
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Object params = body.isBlank() ? new Obj() : Json.parse(body);
				if (!(params instanceof Obj o)) throw new Fail("The body must be a JSON object");
				reply = route.apply(o);
			} catch (IllegalArgumentException e) {
				reply = fail(e.getMessage());
			} catch (RuntimeException e) {
				code = 500;
				reply = fail("Server error: " + e);
			}
			send(ex, code, reply);
		}
	}

	// ---- catalogue

	Obj getCategories(Obj p) {
		String id = text(p, "category_id", false);
		return ok(objs(id == null ? data.get("categories") : category(id).get("children")).stream()
				.map(c -> obj("category_id", id(c), "category_name", c.get("name"),
						"has_child", !list(c.get("children")).isEmpty())).toList());
	}

	/** A category's products (get_products), or a search: every word of key_word in the name or description. */
	Obj listProducts(Obj p, boolean search) {
		String cat = text(p, "category_id", !search);
		if (cat != null) category(cat);
		List<String> words = search ? List.of(text(p, "key_word", true).toLowerCase(Locale.ROOT).split("\\s+")) : List.of();
		return listing(p, products.values().stream().filter(pr -> cat == null || inCategory(pr, cat)).filter(pr -> {
			String text = (pr.get("name") + " " + s(pr.get("description")).replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
			return words.stream().allMatch(text::contains);
		}).toList());
	}

	/** Filters, sorts and pages the products, with layered navigation. */
	Obj listing(Obj p, List<Obj> pool) {
		Obj filter = p.get("filter") == null ? new Obj() : p.get("filter") instanceof Obj o ? o : null;
		if (filter == null) throw new Fail("Bad parameter: filter");
		List<Obj> hits = new ArrayList<>(pool), state = new ArrayList<>(), layers = new ArrayList<>();
		for (String code : filter.keySet()) {
			String value = text(filter, code, true);
			if (!attributeTitles.containsKey(code)) throw new Fail("Unknown filter attribute: " + code);
			hits.removeIf(pr -> !value.equalsIgnoreCase(attr(pr, code)));
			state.add(obj("attribute", code, "title", attributeTitles.get(code),
					"label", hits.isEmpty() ? value : attr(hits.get(0), code), "value", value.toLowerCase(Locale.ROOT)));
		}
		hits.sort(sorter(text(p, "sort_option", false)));
		attributeTitles.forEach((code, title) -> { // the attributes not yet filtered on: values among the hits, with counts
			TreeMap<String, Integer> counts = new TreeMap<>();
			for (Obj pr : hits) if (attr(pr, code) != null) counts.merge(attr(pr, code), 1, Integer::sum);
			if (!filter.containsKey(code) && !counts.isEmpty())
				layers.add(obj("attribute", code, "title", title, "filter", counts.entrySet().stream().map(e -> obj(
						"value", e.getKey().toLowerCase(Locale.ROOT), "label", e.getKey(), "count", e.getValue())).toList()));
		});
		Obj r = reply(List.of(String.valueOf(hits.size())), page(p, hits).stream().map(this::item).toList(),
				List.of(obj("product_id_array", hits.stream().map(ShopServer::id).toList())));
		r.put("layerednavigation", obj("layer_state", state, "layer_filter", layers));
		return r;
	}

	/** The value of the product's attribute with this code, or null. */
	static String attr(Obj pr, String code) {
		return objs(pr.get("attributes")).stream().filter(a -> code.equals(a.get("code"))).map(a -> s(a.get("value"))).findFirst().orElse(null);
	}

	static Comparator<Obj> sorter(String option) {
		Comparator<Obj> byPrice = Comparator.comparingDouble(pr -> num(pr.get("price")));
		Comparator<Obj> byName = Comparator.comparing(pr -> s(pr.get("name")), String.CASE_INSENSITIVE_ORDER);
		return switch (option == null ? "SORT_NONE" : option) {
			case "SORT_NONE", "0" -> (a, b) -> 0; // the sort is stable: catalogue order
			case "1" -> byPrice;
			case "2" -> byPrice.reversed();
			case "3" -> byName;
			case "4" -> byName.reversed();
			default -> throw new Fail("Bad parameter: sort_option");
		};
	}

	boolean inCategory(Obj product, String cat) {
		for (Object o : list(product.get("categories")))
			for (String c = s(o); c != null; c = parents.get(c)) if (c.equals(cat)) return true;
		return false;
	}

	Obj category(String id) {
		if (!categories.containsKey(id)) throw new Fail("Unknown category: " + id);
		return categories.get(id);
	}

	Obj product(Obj p) {
		String id = text(p, "product_id", true);
		if (!products.containsKey(id)) throw new Fail("Unknown product: " + id);
		return products.get(id);
	}

	Obj item(Obj pr) {
		Obj item = obj("product_id", id(pr), "product_name", pr.get("name"), "product_price", pr.get("price"),
				"product_regular_price", pr.get("regular_price"),
				"product_image", image(list(pr.get("images")).get(0)), "is_in_stock", inStock(pr));
		double from = num(pr.get("price")), to = from; // priced options make a range: cheapest to dearest choice
		for (Obj g : objs(pr.get("options"))) {
			DoubleSummaryStatistics prices = objs(g.get("values")).stream().mapToDouble(v -> num(v.get("option_price"))).summaryStatistics();
			from += Boolean.TRUE.equals(g.get("is_required")) ? prices.getMin() : 0;
			to += "multi".equals(g.get("option_type")) ? prices.getSum() : prices.getMax();
		}
		if (to > from) item.put("price_v2", obj("excl_tax_from", money(from), "excl_tax_to", money(to)));
		return item;
	}

	Obj detail(Obj pr) {
		Obj d = item(pr);
		d.put("product_images", list(pr.get("images")).stream().map(this::image).toList());
		d.put("product_description", pr.get("description"));
		d.put("product_url", base + "/product/" + id(pr));
		int[] star = new int[5];
		for (Obj r : objs(pr.get("reviews"))) star[(int) num(r.get("rate")) - 1]++;
		d.put("star", Arrays.stream(star).boxed().toList());
		d.put("attributes", objs(pr.get("attributes")).stream().map(a -> obj("title", a.get("title"), "value", a.get("value"))).toList());
		d.put("options", list(pr.get("options"))); // kept in the data file as the app gets them
		return d;
	}

	/** Newest first; kept in the data file as the app gets them. */
	Obj getReviews(Obj p) {
		List<Obj> all = new ArrayList<>(objs(product(p).get("reviews")));
		all.sort(Comparator.comparing((Obj r) -> s(r.get("time"))).reversed());
		return reply(List.of(String.valueOf(all.size())), page(p, all), List.of());
	}

	// ---- cart and checkout; a cart line is {cart_id, product, qty, options: sorted option ids, price: unit price}

	Obj addToCart(Obj p) {
		Obj pr = product(p);
		if (!inStock(pr)) throw new Fail("This product is out of stock");
		int qty = number(p, "qty", null);
		if (qty < 1) throw new Fail("Bad parameter: qty");
		if (p.get("options") != null && !(p.get("options") instanceof List)) throw new Fail("Bad parameter: options");
		List<String> chosen = new ArrayList<>();
		for (Object o : list(p.get("options"))) {
			if (!(o instanceof Obj opt)) throw new Fail("Bad parameter: options");
			String optionId = text(opt, "option_id", true);
			if (option(pr, optionId) == null) throw new Fail("Unknown option: " + optionId);
			chosen.add(optionId);
		}
		for (Obj g : objs(pr.get("options"))) {
			long n = objs(g.get("values")).stream().filter(v -> chosen.contains(s(v.get("option_id")))).count();
			if (n == 0 && Boolean.TRUE.equals(g.get("is_required"))) throw new Fail("Please choose " + g.get("option_title"));
			if (n > 1 && "single".equals(g.get("option_type"))) throw new Fail("Please choose only one " + g.get("option_title"));
		}
		List<String> key = chosen.stream().distinct().sorted().toList();
		double unit = num(pr.get("price")) + key.stream().mapToDouble(k -> num(option(pr, k).get("option_price"))).sum();
		cart.stream().filter(c -> c.get("product") == pr && c.get("options").equals(key)).findFirst().ifPresentOrElse(
				c -> c.put("qty", (int) c.get("qty") + qty),
				() -> cart.add(obj("cart_id", String.valueOf(nextCartId++), "product", pr, "qty", qty, "options", key,
						"price", money(unit))));
		return cartReply(List.of("Product was added to your cart"));
	}

	Obj updateCart(Obj p) {
		String id = text(p, "cart_id", true);
		int qty = number(p, "qty", null);
		Obj line = cart.stream().filter(c -> c.get("cart_id").equals(id)).findFirst()
				.orElseThrow(() -> new Fail("Unknown cart item: " + id));
		if (qty == 0) cart.remove(line);
		else line.put("qty", qty);
		return cartReply(List.of());
	}

	Obj cartReply(List<String> message) {
		List<Obj> items = new ArrayList<>();
		for (Obj c : cart) {
			Obj pr = (Obj) c.get("product");
			items.add(obj("cart_id", c.get("cart_id"), "product_id", id(pr), "product_name", pr.get("name"),
					"product_price", c.get("price"), "product_image", image(list(pr.get("images")).get(0)),
					"qty", c.get("qty"), "stock", inStock(pr) ? "In stock" : "Out of stock",
					"options", list(c.get("options")).stream().map(o -> option(pr, s(o))).toList()));
		}
		return reply(message, items, List.of(obj("grand_total", cartTotal(),
				"item_count", cart.stream().mapToInt(c -> (int) c.get("qty")).sum())));
	}

	double cartTotal() { return money(cart.stream().mapToDouble(c -> (double) c.get("price") * (int) c.get("qty")).sum()); }

	/** The option value with this id as shown in the cart (price as text: "0", "2.50"), or null. */
	static Obj option(Obj pr, String optionId) {
		for (Obj g : objs(pr.get("options")))
			for (Obj v : objs(g.get("values")))
				if (s(v.get("option_id")).equals(optionId)) {
					double price = num(v.get("option_price"));
					return obj("option_title", g.get("option_title"), "option_value", v.get("option_value"),
							"option_price", price == 0 ? "0" : String.format(Locale.ROOT, "%.2f", price));
				}
		return null;
	}

	Obj placeOrder(Obj p) {
		if (cart.isEmpty()) throw new Fail("Your cart is empty");
		for (String k : List.of("billing", "shipping"))
			if (!(p.get(k) instanceof Obj)) throw new Fail("Missing parameter: " + k);
		Obj order = obj("order_id", String.valueOf(nextOrderId++), "grand_total", cartTotal());
		orders.add(obj("order", order, "lines", new ArrayList<>(cart), "billing", p.get("billing"), "shipping", p.get("shipping")));
		cart.clear();
		return reply(List.of("Thank you for your order"), List.of(order), List.of());
	}

	String image(Object file) { return base + "/images/" + file; }

	// ---- replies, parameters, data access

	static Obj reply(List<?> message, List<?> data, List<?> other) {
		return obj("status", "SUCCESS", "message", message, "data", data, "other", other);
	}

	static Obj ok(List<?> data) { return reply(List.of(), data, List.of()); }

	static Obj fail(String message) {
		return obj("status", "FAIL", "message", List.of(message), "data", List.of(), "other", List.of());
	}

	static void send(HttpExchange ex, int code, Obj reply) throws IOException {
		send(ex, code, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	/** A text parameter (a number is fine too), or null when absent and not required. */
	static String text(Obj p, String key, boolean required) {
		Object v = p.get(key);
		if (v instanceof Map || v instanceof List) throw new Fail("Bad parameter: " + key);
		if (v != null && !v.toString().isBlank()) return s(v).trim();
		if (required) throw new Fail("Missing parameter: " + key);
		return null;
	}

	/** A whole number >= 0; no default means required. */
	static int number(Obj p, String key, Integer def) {
		String t = text(p, key, def == null);
		if (t == null) return def;
		if (!t.matches("\\d{1,9}")) throw new Fail("Bad parameter: " + key);
		return Integer.parseInt(t);
	}

	static <T> List<T> page(Obj p, List<T> all) {
		int from = Math.min(number(p, "offset", 0), all.size());
		return all.subList(from, Math.min(from + number(p, "limit", Integer.MAX_VALUE / 2), all.size()));
	}

	static Obj obj(Object... kv) {
		Obj m = new Obj();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** The list, or an empty one for anything else. */
	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }

	static List<Obj> objs(Object o) { return list(o).stream().map(Obj.class::cast).toList(); }

	static String id(Obj m) { return s(m.get("id")); }

	/** Text of a value; whole numbers without ".0". */
	static String s(Object o) { return o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(o); }

	static double num(Object o) { return o instanceof Number n ? n.doubleValue() : Double.parseDouble(s(o)); }

	static double money(double d) { return Math.round(d * 100) / 100.0; }

	static boolean inStock(Obj pr) { return !Boolean.FALSE.equals(pr.get("in_stock")); }

	/** Minimal JSON: objects become Obj, arrays ArrayList, numbers Double. */
	static final class Json {
		final String s;
		int i;

		Json(String s) { this.s = s; }

		static Object parse(String text) {
			Json j = new Json(text);
			try {
				Object v = j.value();
				if (j.peek() == 0) return v;
			} catch (RuntimeException e) { /* reported below */ }
			throw new IllegalArgumentException("Invalid JSON near position " + j.i);
		}

		/** The next non-blank character, 0 at the end. */
		char peek() {
			while (i < s.length() && s.charAt(i) <= ' ') i++;
			return i < s.length() ? s.charAt(i) : 0;
		}

		boolean eat(char c) {
			if (peek() != c) return false;
			i++;
			return true;
		}

		Json expect(char c) {
			if (!eat(c)) throw new IllegalStateException();
			return this;
		}

		Object value() {
			if (eat('{')) {
				Obj m = new Obj();
				if (!eat('}')) {
					do m.put(string(), expect(':').value()); while (eat(','));
					expect('}');
				}
				return m;
			}
			if (eat('[')) {
				List<Object> l = new ArrayList<>();
				if (!eat(']')) {
					do l.add(value()); while (eat(','));
					expect(']');
				}
				return l;
			}
			if (peek() == '"') return string();
			for (String w : List.of("true", "false", "null"))
				if (s.startsWith(w, i)) {
					i += w.length();
					return w.equals("null") ? null : Boolean.valueOf(w);
				}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
			return Double.valueOf(s.substring(start, i));
		}

		String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
				if (c == '\\') {
					c = s.charAt(i++);
					int k = "nrtbf".indexOf(c);
					if (k >= 0) c = "\n\r\t\b\f".charAt(k);
					else if (c == 'u') c = (char) Integer.parseInt(s.substring(i, i += 4), 16);
				}
				b.append(c);
			}
			return b.toString();
		}

		static String write(Object v) {
			if (v instanceof Map<?, ?> m) return m.entrySet().stream()
					.map(e -> quote(e.getKey().toString()) + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"));
			if (v instanceof List<?> l) return l.stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
			return v instanceof String str ? quote(str) : s(v); // numbers, booleans, null
		}

		static String quote(String str) {
			StringBuilder b = new StringBuilder("\"");
			for (char c : str.toCharArray())
				b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			return b.append('"').toString();
		}
	}
}
