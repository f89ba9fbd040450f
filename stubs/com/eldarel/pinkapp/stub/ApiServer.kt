// Stands in for the app's REST backend (the API at RetrofitClient's address: accounts, lists,
// addresses, orders, notifications, wallet), for Google's web APIs the app calls (geocode,
// directions, place text search) and for the FCM legacy sender (/fcm/send), none of which can be
// had here. It does the work in memory on 127.0.0.1; lists, coupons and places come from
// api-data.json beside it. "SMS" codes are printed and kept (codeFor); pushes are kept (pushes).
package com.eldarel.pinkapp.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

object ApiServer {
    const val PORT = 8089
    private const val NEW = 1; private const val ACCEPTED = 2; private const val ON_WAY = 3
    private const val FINISHED = 4; private const val CANCELED = 6; private const val CASH = 1

    private val gson = Gson()
    private val data: JsonObject by lazy {
        ApiServer::class.java.getResourceAsStream("api-data.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
    private var server: HttpServer? = null
    private var db = Db()

    /**
     * Starts serving on 127.0.0.1:[port] with no accounts or orders; does nothing while one runs
     * in this JVM, even one of another class loader (Robolectric's): codeFor and pushes read the
     * running one, through java types kept in a system property.
     */
    fun start(port: Int = PORT) {
        synchronized(System.getProperties()) { if (shared == null) serve(port) }
    }

    private fun serve(port: Int) {
        val fresh = Db()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        http.start()
        db = fresh
        server = http
        System.getProperties()[SHARED] = mapOf("codes" to fresh.codes, "pushes" to fresh.pushes, "stop" to Runnable { http.stop(0) })
    }

    fun stop() {
        synchronized(System.getProperties()) {
            (shared?.get("stop") as Runnable?)?.run()
            System.getProperties().remove(SHARED)
            server = null
        }
    }

    /** The last code "sent by SMS" to [mobile] (activation, password reset or new mobile), a leading 0 or not. */
    @Suppress("UNCHECKED_CAST")
    fun codeFor(mobile: String): Int? = (shared?.get("codes") as Map<String, Int>?)?.get(mobile.removePrefix("0"))

    /** Every message posted to /fcm/send, oldest first. */
    @Suppress("UNCHECKED_CAST")
    val pushes: List<JsonObject> get() = (shared?.get("pushes") as List<String>?).orEmpty().map { JsonParser.parseString(it).asJsonObject }

    private const val SHARED = "pinkapp.api.stand-in"
    @Suppress("UNCHECKED_CAST")
    private val shared get() = System.getProperties()[SHARED] as Map<String, Any>?

    private class Account(val id: Int, val type: String, var mobile: String, var password: String) {
        val fields = HashMap<String, String>()
        val files = HashMap<String, String>()
        var status = 0; var token: String? = null; var deviceKey = ""
        var lat = 0.0
            set(v) { field = v; seen = System.nanoTime() }
        var lng = 0.0; var completed = 0; var available = 1; var seen = 0L
        val rejected = HashSet<Int>()
        val createdAt = Date()
    }

    private class Rate(val order: Order, val by: Account, val rate: Int, val notes: String?, val id: Int) { val at = Date() }

    private class Order(val id: Int, val user: Account, val fields: Map<String, String>, val inAddress: Map<String, Any?>,
                        val outAddress: Map<String, Any?>, val km: Double, val coupon: JsonObject?) {
        var captain: Account? = null; var statusId = NEW; var isPaid = 0; var invoiceCost = 0.0
        var invoiceUrl: String? = null; var hasCaptainCancel = 0; var cancelReason: String? = null
        var captainRate: Rate? = null; var userRate: Rate? = null
        val createdAt = Date()
        val type get() = fields["type"] ?: "taxi"
        val paymentType get() = fields["payment_type"]?.toIntOrNull() ?: CASH
    }

    private class Notice(val id: Int, val to: Account, val action: String, val title: String, val message: String, val orderId: Int) {
        var seen = 0; val at = Date()
    }

    private class Db {
        val accounts = ArrayList<Account>()
        val codes = ConcurrentHashMap<String, Int>()
        val verified = HashSet<String>()
        val pendingMobile = HashMap<Int, String>()
        val addresses = ArrayList<Pair<Int, MutableMap<String, Any?>>>()
        val orders = ArrayList<Order>()
        val notices = ArrayList<Notice>()
        val couponUses = HashMap<Int, Int>()
        val files = HashMap<Int, Pair<String, ByteArray>>()
        val messages = ArrayList<Map<String, String>>()
        val pushes = CopyOnWriteArrayList<String>()
        var nextId = 1
    }

    private class Fail(val code: Int, message: String, val errors: List<Map<String, String>>? = null,
                       val user: Account? = null) : Exception(message)

    private class Req(val ex: HttpExchange, val fields: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>) {
        operator fun get(key: String) = fields[key]
        fun need(vararg keys: String) {
            val missing = keys.filter { fields[it].isNullOrBlank() }
            if (missing.isNotEmpty()) throw Fail(422, "The given data was invalid.", missing.map { err(it, "The $it field is required.") })
        }
        fun int(key: String) = fields[key]?.toIntOrNull() ?: throw Fail(422, "The given data was invalid.", listOf(err(key, "The $key field must be a number.")))
        fun double(key: String) = fields[key]?.toDoubleOrNull() ?: 0.0
        val token get() = ex.requestHeaders.getFirst("X-Authorization")?.removePrefix("Bearer ")
    }

    private fun err(field: String, error: String) = mapOf("field" to field, "error" to error)

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            val req = read(ex)
            val path = ex.requestURI.path
            200 to when {
                path == "/fcm/send" -> fcm(req)
                path.startsWith("/maps/api/") -> google(path.removePrefix("/maps/api/"), req)
                path.startsWith("/files/") -> return file(ex, path.removePrefix("/files/").toIntOrNull())
                else -> api(path.removePrefix("/").removePrefix("api/"), req)
            }
        } catch (f: Fail) {
            f.code to mapOf("status" to false, "response_message" to f.message, "errors" to f.errors, "user_data" to f.user?.let { user(it) })
        }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun file(ex: HttpExchange, id: Int?) {
        val (type, bytes) = db.files[id] ?: ("text/plain" to ByteArray(0))
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(if (id in db.files) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun read(ex: HttpExchange): Req {
        val fields = HashMap(parseForm(ex.requestURI.rawQuery))
        val files = HashMap<String, Pair<String, ByteArray>>()
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> fields.putAll(parseForm(String(body)))
            type.startsWith("application/json") -> fields["json"] = String(body)
            type.startsWith("multipart/") -> {
                // Parts split on the boundary; ISO-8859-1 keeps every byte as one char.
                val boundary = "--" + type.substringAfter("boundary=").trim('"')
                for (part in String(body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1)) {
                    val head = part.substringBefore("\r\n\r\n")
                    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    if ("filename=" in head) files[name] = (Regex("(?i)content-type: *(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream") to content
                    else fields[name] = String(content, Charsets.UTF_8)
                }
            }
        }
        // An empty field is not given; a mobile is kept without its leading 0, however it was sent.
        fields.values.removeIf { it.isEmpty() }
        fields["mobile"]?.let { fields["mobile"] = it.removePrefix("0") }
        return Req(ex, fields, files)
    }

    private fun parseForm(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun store(req: Req, name: String): String? {
        val (type, bytes) = req.files[name] ?: return null
        val id = db.nextId++
        db.files[id] = type to bytes
        return "http://127.0.0.1:${server!!.address.port}/files/$id"
    }

    // ---- the backend ----

    private fun api(path: String, req: Req): Map<String, Any?> {
        val prefix = path.substringBefore('/', "")
        return when (val name = path.substringAfter('/')) {
            "register" -> register(prefix, req)
            "activate_mobile" -> {
                val a = byMobile(req["mobile"], prefix)
                checkCode(a.mobile, req)
                a.status = 1
                a.token = UUID.randomUUID().toString()
                userOk(a, "Your account is activated")
            }
            "resend_code", "resend_forget_code", "forget_password" -> userOk(byMobile(req["mobile"], prefix).also { sms(it.mobile) }, "The code was sent")
            "check_password_code" -> byMobile(req["mobile"], "").let { checkCode(it.mobile, req); db.verified += it.mobile; userOk(it, "The code is right") }
            "reset_password" -> resetPassword(req)
            "login" -> login(req)
            "check_mobile" -> {
                req.need("mobile")
                freeMobile(req["mobile"])
                ok("The mobile is free")
            }
            "check_mobile_update" -> {
                val a = auth(req, prefix)
                req.need("mobile")
                freeMobile(req["mobile"])
                db.pendingMobile[a.id] = req["mobile"]!!
                sms(req["mobile"]!!)
                userOk(a, "The code was sent")
            }
            "update_mobile" -> {
                val a = auth(req, prefix)
                val mobile = db.pendingMobile[a.id]?.takeIf { it == req["mobile"] } ?: throw Fail(422, "Ask for a code for this mobile first")
                checkCode(mobile, req)
                db.pendingMobile -= a.id
                a.mobile = mobile
                userOk(a, "Your mobile is changed")
            }
            "change_password" -> {
                val a = auth(req, prefix)
                val new = req["password"] ?: req["new_password"]
                if (req["old_password"] != a.password) throw Fail(422, "The old password is wrong", listOf(err("old_password", "The old password is wrong")))
                if (new.isNullOrEmpty()) throw Fail(422, "The given data was invalid.", listOf(err("password", "The password field is required.")))
                if (req["password_confirmation"]?.let { it != new } == true) throw Fail(422, "The passwords do not match", listOf(err("password_confirmation", "The passwords do not match")))
                a.password = new
                userOk(a, "Your password is changed")
            }
            "update_profile" -> auth(req, prefix).let { a ->
                req.fields.filterKeys { it !in setOf("user_id", "mobile", "password", "token") }.forEach { (k, v) -> a.fields[k] = v }
                userOk(a, "Your profile is saved")
            }
            "complete-profile" -> completeProfile(req)
            "logout" -> byId(req, prefix).let { it.token = null; it.deviceKey = ""; ok("Logged out") }
            "update_captain_location" -> auth(req, "captain").let { it.lat = req.double("lat"); it.lng = req.double("lng"); userOk(it, "Location saved") }
            "update_work_status" -> auth(req, "captain").let { it.available = req.int("is_available"); userOk(it, "Status saved") }
            "get_configuration" -> ok("") + listOf("config", "payment_types", "cases", "car_types", "general_car_types",
                "driver_license_types", "address_types", "banks").associateWith { data[it] }
            "get_cities" -> ok("") + ("cities" to data["cities"])
            "get_banks" -> ok("") + ("banks" to data["banks"])
            "get_about_app_page", "get_rules_page", "get_polices_page" ->
                ok("") + ("page" to data["pages"].asJsonObject[name.removePrefix("get_").removeSuffix("_page").removeSuffix("_app")])
            "get_addresses" -> byId(req, "user").let { a -> ok("") + ("addresses" to db.addresses.filter { it.first == a.id }.map { address(a, it.second) }) }
            "add_user_address" -> addAddress(auth(req, "user"), req)
            "user_address_default", "delete_user_address" -> {
                val a = auth(req, "user")
                val id = req.int("address_id")
                val mine = db.addresses.filter { it.first == a.id }
                if (mine.none { it.second["id"] == id }) throw Fail(404, "Address not found")
                if (name == "delete_user_address") db.addresses.removeIf { it.second["id"] == id }
                else mine.forEach { it.second["is_default"] = if (it.second["id"] == id) 1 else 0 }
                ok(if (name == "delete_user_address") "Address deleted" else "Default address saved")
            }
            "add_order" -> addOrder(auth(req, "user"), req)
            "get_orders" -> byId(req, prefix).let { a ->
                if (a.type == "user") ok("") + ("orders" to db.orders.filter { it.user == a }.reversed().map { order(it) })
                else {
                    a.lat = req.double("lat"); a.lng = req.double("lng")
                    ok("") + mapOf("new_orders" to db.orders.filter { offered(it) == a }.map { order(it, a) },
                        "current_orders" to db.orders.filter { it.captain == a && it.statusId in ACCEPTED..ON_WAY }.map { order(it, a) },
                        "orders" to db.orders.filter { it.captain == a }.reversed().map { order(it, a) })
                }
            }
            "get_order_details" -> byId(req, prefix).let { a ->
                val o = orderOf(req)
                if (o.user != a && o.captain != a && !mayTake(a, o)) throw Fail(404, "Order not found")
                orderOk(o, a, "")
            }
            "accept_order" -> captainStep(req, NEW) { a, o ->
                if (a.completed == 0) throw Fail(403, "Complete your profile first")
                if (!mayTake(a, o)) throw Fail(422, "This order is no longer available")
                o.captain = a
                notify(o.user, "ChangeOrderStatus", "Order accepted", "Captain ${a.fields["first_name"]} accepted your order", o)
            }
            "reject_order" -> captainStep(req, NEW) { a, o -> a.rejected += o.id; offer(o) }
            "start_delivery" -> captainStep(req, ACCEPTED) { a, o ->
                a.lat = req.double("lat"); a.lng = req.double("lng")
                notify(o.user, "CaptainArrivalNotification", "Captain arrived", "Your captain has started order ${o.number}", o)
            }
            "finish_delivery" -> captainStep(req, ON_WAY) { a, o ->
                a.lat = req.double("lat"); a.lng = req.double("lng")
                notify(o.user, "UserOrderFinished", "Order finished", "Order ${o.number} is finished", o)
            }
            "set_order_invoice" -> captainStep(req, ACCEPTED) { _, o ->
                if (o.type != "delivery") throw Fail(422, "Only delivery orders have an invoice")
                o.invoiceCost = req.double("price")
                o.invoiceUrl = store(req, "image")
                notify(o.user, "EnableOrderPayment", "Invoice added", "The invoice of order ${o.number} is ${money(o.invoiceCost)}", o)
            }
            "cancel_order" -> cancel(auth(req, prefix), req)
            "rate_order" -> rate(auth(req, prefix), req)
            "pay_order" -> {
                val a = auth(req, "user")
                val o = orderOf(req).takeIf { it.user == a } ?: throw Fail(404, "Order not found")
                when {
                    o.isPaid == 1 -> throw Fail(422, "The order is already paid")
                    o.paymentType == CASH -> throw Fail(422, "This order is paid in cash")
                    o.statusId !in ON_WAY..FINISHED -> throw Fail(422, "The order cannot be paid yet")
                }
                o.isPaid = 1
                notify(o.captain!!, "OrderIsPaid", "Order paid", "Order ${o.number} is paid", o)
                orderOk(o, a, "The order is paid")
            }
            "check_coupon_validity" -> {
                val c = coupon(req["coupon_code"]) ?: throw Fail(422, "The coupon code is not valid", listOf(err("coupon_code", "The coupon code is not valid")))
                ok("") + ("coupon" to c)
            }
            "get_rates" -> byId(req, prefix).let { a ->
                val given = db.orders.mapNotNull { o -> if (a.type == "captain") o.captainRate?.takeIf { o.captain == a } else o.userRate?.takeIf { o.user == a } }
                ok("") + ("rates" to given.map { mapOf("order" to order(it.order), "rate" to "${it.rate}", "type" to it.by.type, "notes" to it.notes) })
            }
            "get_user_notifications" -> byId(req, prefix).let { a ->
                val mine = db.notices.filter { it.to == a }.reversed()
                val list = mine.map { notice(it) }
                mine.forEach { it.seen = 1 }
                ok("") + ("notifications" to list)
            }
            "delete_notification" -> {
                if (!db.notices.removeIf { it.id == req.int("notification_id") }) throw Fail(404, "Notification not found")
                ok("Notification deleted")
            }
            "wallet_details" -> auth(req, "captain").let { a -> ok("") + wallet(a) + mapOf("balances" to balances(a), "captain" to user(a, true)) }
            "contact_us" -> {
                req.need("message")
                db.messages += req.fields
                ok("Your message is sent")
            }
            else -> throw Fail(404, "Not found: $path")
        }
    }

    private fun ok(message: String) = mapOf("status" to true, "response_message" to message)
    private fun userOk(a: Account, message: String) = ok(message) + ("user_data" to user(a, true))
    private fun orderOk(o: Order, a: Account, message: String) = ok(message) + mapOf("order" to order(o, a), "user_data" to user(a, true))

    private fun byMobile(mobile: String?, type: String) =
        db.accounts.firstOrNull { it.mobile == mobile && (type.isEmpty() || it.type == type) } ?: throw Fail(404, "No account has this mobile", listOf(err("mobile", "No account has this mobile")))

    private fun byId(req: Req, type: String) = db.accounts.firstOrNull { it.id == req.int("user_id") && it.type == type } ?: throw Fail(404, "Account not found")

    private fun auth(req: Req, type: String): Account {
        val a = db.accounts.firstOrNull { it.token != null && it.token == req.token && it.type == type } ?: throw Fail(401, "Unauthenticated.")
        if (req["user_id"]?.let { it != "${a.id}" } == true) throw Fail(403, "This is not your account")
        return a
    }

    private fun freeMobile(mobile: String?) {
        if (db.accounts.any { it.mobile == mobile }) throw Fail(422, "The mobile has already been taken.", listOf(err("mobile", "The mobile has already been taken.")))
    }

    private fun sms(mobile: String) {
        val code = (1000..9999).random()
        db.codes[mobile] = code
        println("ApiServer SMS to $mobile: your code is $code")
    }

    private fun checkCode(mobile: String, req: Req) {
        if (req["code"]?.toIntOrNull() != db.codes[mobile]) throw Fail(422, "The code is wrong", listOf(err("code", "The code is wrong")))
    }

    private fun register(type: String, req: Req): Map<String, Any?> {
        req.need(*if (type == "captain") arrayOf("first_name", "mobile", "password", "city_id") else arrayOf("first_name", "mobile", "password"))
        freeMobile(req["mobile"])
        val a = Account(db.nextId++, type, req["mobile"]!!, req["password"]!!)
        req.fields.filterKeys { it != "password" }.forEach { (k, v) -> a.fields[k] = v }
        a.lat = req.double("lat"); a.lng = req.double("lng")
        a.deviceKey = req.ex.requestHeaders.getFirst("device-key") ?: ""
        db.accounts += a
        sms(a.mobile)
        return userOk(a, "The activation code was sent to your mobile")
    }

    private fun login(req: Req): Map<String, Any?> {
        req.need("mobile", "password")
        val a = db.accounts.firstOrNull { it.mobile == req["mobile"] && it.password == req["password"] }
            ?: throw Fail(422, "The mobile or the password is wrong")
        if (a.status == 0) {
            sms(a.mobile)
            throw Fail(403, "Activate your account with the code sent to your mobile", user = a)
        }
        if (a.type == "captain" && a.completed == 0) throw Fail(403, "Complete your profile first", user = a)
        a.token = UUID.randomUUID().toString()
        a.deviceKey = req.ex.requestHeaders.getFirst("device-key") ?: a.deviceKey
        a.fields["device_type"] = req["device_type"] ?: ""
        a.lat = req.double("lat"); a.lng = req.double("lng")
        return userOk(a, "Welcome")
    }

    private fun resetPassword(req: Req): Map<String, Any?> {
        req.need("mobile", "password")
        val a = byMobile(req["mobile"], "")
        if (a.mobile !in db.verified) throw Fail(422, "Check the code sent to your mobile first")
        if (req["password_confirmation"] != req["password"]) throw Fail(422, "The passwords do not match", listOf(err("password_confirmation", "The passwords do not match")))
        db.verified -= a.mobile
        a.password = req["password"]!!
        a.status = 1
        a.token = UUID.randomUUID().toString()
        return userOk(a, "Your password is changed")
    }

    private fun completeProfile(sent: Req): Map<String, Any?> {
        // DriverRegActivity's bank and car page names the captain by user_id, the car model by id
        // and the other fields by keys of its own: read those as the keys below.
        val model = sent["car_model_id"]?.let { id -> list("car_types").flatMap { it["car_models"].asJsonArray.map { m -> m.asJsonObject } }.firstOrNull { it["id"].asString == id } }
        val req = Req(sent.ex, sent.fields + mapOf("car_brand_id" to "car_type_id", "car_year" to "manufactured_year", "car_numbers" to "car_number",
            "bank" to "bank_id", "bank_iban" to "iban").mapNotNull { (key, own) -> sent[own]?.let { key to it } } +
            listOfNotNull(model?.let { "car_names" to it["name"].asString }), sent.files)
        req.need("car_brand_id", "car_names", "car_year", "car_numbers", "bank", "bank_iban")
        val a = if (req["mobile"] == null) byId(req, "captain") else byMobile(req["mobile"], "captain")
        if (a.status == 0) throw Fail(403, "Activate your account first", user = a)
        val needed = listOf("image", "identity_image", "license_image", "insurance_image").filter { it !in req.files }
        if (needed.isNotEmpty()) throw Fail(422, "The given data was invalid.", needed.map { err(it, "The $it field is required.") })
        req.fields.forEach { (k, v) -> a.fields[k] = v }
        req.files.keys.forEach { a.files[it] = store(req, it)!! }
        req.ex.requestHeaders.getFirst("device-key")?.let { a.deviceKey = it }
        a.completed = 1
        return userOk(a, "Your profile is complete")
    }

    private fun addAddress(a: Account, req: Req): Map<String, Any?> {
        req.need("lat", "lng", "address_type_id")
        val mine = db.addresses.filter { it.first == a.id }
        db.addresses += a.id to mutableMapOf("id" to db.nextId++, "address_type_id" to req.int("address_type_id"),
            "details" to req["details"], "name" to req["address_name"], "lat" to req.double("lat"),
            "lng" to req.double("lng"), "is_default" to if (mine.isEmpty()) 1 else 0)
        return ok("Address saved")
    }

    private fun address(a: Account?, m: Map<String, Any?>) = m + mapOf(
        "address_type" to list("address_types").firstOrNull { it["id"].asInt == m["address_type_id"] },
        "measured_distance" to if (a == null) "0" else "%.2f".format(Locale.US, km(a.lat, a.lng, m["lat"] as Double, m["lng"] as Double)))

    private fun pointOrAddress(user: Account, req: Req, side: String, info: String, idKey: String): Map<String, Any?> {
        val id = req[idKey]?.toIntOrNull() ?: 0
        if (id != 0) return db.addresses.firstOrNull { it.first == user.id && it.second["id"] == id }?.second?.toMap()
            ?: throw Fail(422, "The given data was invalid.", listOf(err(idKey, "The address was not found")))
        req.need("${side}_lat", "${side}_lng")
        return mapOf("id" to 0, "address_type_id" to 0, "details" to req[info], "name" to req[info], "is_default" to 0,
            "lat" to req.double("${side}_lat"), "lng" to req.double("${side}_lng"))
    }

    private fun addOrder(a: Account, req: Req): Map<String, Any?> {
        req.need("type", "payment_type", "distance")
        if (list("payment_types").none { it["id"].asString == req["payment_type"] }) throw Fail(422, "The given data was invalid.", listOf(err("payment_type", "Unknown payment type")))
        if (req["type"] == "delivery") req.need("order_details")
        var coupon: JsonObject? = null
        req["coupon_id"]?.toIntOrNull()?.takeIf { it != 0 }?.let { id ->
            val code = list("coupons").firstOrNull { it["id"].asInt == id }?.get("code")?.asString
            coupon = coupon(code)?.takeIf { it["is_valid"].asInt == 1 } ?: throw Fail(422, "The coupon is not valid", listOf(err("coupon_id", "The coupon is not valid")))
            db.couponUses.merge(id, 1) { x, y -> x + y }
        }
        val o = Order(db.nextId++, a, HashMap(req.fields), pointOrAddress(a, req, "from", "from_address_info", "in_address_id"),
            pointOrAddress(a, req, "to", "to_address_info", "out_address_id"), req.double("distance"), coupon)
        db.orders += o
        offer(o)
        return orderOk(o, a, "Your order is sent")
    }

    private fun fromPickup(c: Account, o: Order) = km(c.lat, c.lng, o.inAddress["lat"] as Double, o.inAddress["lng"] as Double)

    /** Whether captain [c] may take new order [o]: available, within the radius, of its type, and not having turned it down. */
    private fun mayTake(c: Account, o: Order) = c.type == "captain" && c.completed == 1 && c.available == 1 && o.statusId == NEW &&
        o.id !in c.rejected && (c.fields["delivery_type"] ?: "all").let { it == "all" || it == o.type } &&
        fromPickup(c, o) <= data["captain_radius_km"].asDouble

    /** The one captain a new order is offered to: the nearest who may take it (of equally near ones, the last located). */
    private fun offered(o: Order) = db.accounts.filter { mayTake(it, o) }.minWithOrNull(compareBy<Account> { fromPickup(it, o) }.thenByDescending { it.seen })

    /** The new-order push, to the captain the order is now offered to. */
    private fun offer(o: Order) = offered(o)?.let { notify(it, "NewCaptainOrderNotification", "New order", "A new ${o.type} order ${o.number} is near you", o) }

    private fun orderOf(req: Req) = db.orders.firstOrNull { it.id == req.int("order_id") } ?: throw Fail(404, "Order not found")

    /** A captain's step on an order in status [from]; accept, start and finish move it one status on. */
    private fun captainStep(req: Req, from: Int, step: (Account, Order) -> Unit): Map<String, Any?> {
        val a = auth(req, "captain")
        val o = orderOf(req)
        if (from != NEW && o.captain != a) throw Fail(404, "Order not found")
        if (o.statusId != from) throw Fail(422, "The order is ${status(o.statusId)["name"].asString}")
        step(a, o)
        val name = req.ex.requestURI.path.substringAfterLast('/')
        if (name in setOf("accept_order", "start_delivery", "finish_delivery")) o.statusId = from + 1
        return orderOk(o, a, "Done")
    }

    private fun cancel(a: Account, req: Req): Map<String, Any?> {
        val o = orderOf(req)
        if (a.type == "user") {
            if (o.user != a) throw Fail(404, "Order not found")
            if (o.statusId !in NEW..ACCEPTED) throw Fail(422, "The order can no longer be canceled")
            o.captain = o.captain ?: offered(o)
            o.statusId = CANCELED
            o.cancelReason = req["cancel_reason"]
            o.captain?.let { notify(it, "ChangeOrderStatus", "Order canceled", "Order ${o.number} was canceled by the client", o) }
        } else {
            if (o.captain != a || o.statusId != ACCEPTED) throw Fail(422, "The order can no longer be canceled")
            // The order is offered again, to the nearest captain that has not turned it down.
            o.captain = null; o.statusId = NEW; o.hasCaptainCancel = 1; o.cancelReason = req["cancel_reason"]
            a.rejected += o.id
            offer(o)
            notify(o.user, "CaptainCanceledOrder", "Captain canceled", "The captain canceled order ${o.number}; it is offered again", o)
        }
        return ok("The order is canceled")
    }

    private fun rate(a: Account, req: Req): Map<String, Any?> {
        val o = orderOf(req)
        val rate = req.int("rate")
        if (rate !in 1..5) throw Fail(422, "The given data was invalid.", listOf(err("rate", "The rate must be between 1 and 5.")))
        if (o.statusId != FINISHED || (a != o.user && a != o.captain)) throw Fail(422, "Only a finished order of yours can be rated")
        val r = Rate(o, a, rate, req["rate_review"], db.nextId++)
        if (a == o.user) {
            if (o.captainRate != null) throw Fail(422, "You already rated this order")
            o.captainRate = r
        } else {
            if (o.userRate != null) throw Fail(422, "You already rated this order")
            o.userRate = r
        }
        return orderOk(o, a, "Thank you for your rating")
    }

    private fun coupon(code: String?): JsonObject? {
        val c = list("coupons").firstOrNull { it["code"].asString.equals(code, true) }?.deepCopy() ?: return null
        val used = db.couponUses[c["id"].asInt] ?: 0
        val today = day(Date())
        val valid = today >= c["start_date"].asString && today <= c["end_date"].asString && used < c["valid_count"].asInt
        c.addProperty("is_valid", if (valid) 1 else 0)
        c.addProperty("used_count", used)
        c.addProperty("is_deleted", 0)
        return c
    }

    private fun notify(to: Account, action: String, title: String, message: String, o: Order) {
        db.notices += Notice(db.nextId++, to, action, title, message, o.id)
    }

    // ---- JSON shapes (data/model) ----

    private fun list(key: String) = data[key].asJsonArray.map { it.asJsonObject }
    private fun status(id: Int) = list("cases").first { it["id"].asInt == id }
    private fun money(v: Double) = "%.2f".format(Locale.US, v)
    private fun day(d: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d)
    private fun stamp(d: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d)
    private fun ago(d: Date) = ((System.currentTimeMillis() - d.time) / 60000).let { if (it < 1) "just now" else if (it < 60) "$it min ago" else "${it / 60} h ago" }
    private val Order.number get() = "${10000 + id}"

    /** An account as User reads it; only its [own] holder gets the token. */
    private fun user(a: Account, own: Boolean = false): Map<String, Any?> {
        val f = a.fields
        val brand = list("car_types").firstOrNull { it["id"].asString == f["car_brand_id"] }
        val rates = db.orders.mapNotNull { if (a.type == "captain" && it.captain == a) it.captainRate else if (it.user == a) it.userRate else null }
        val done = db.orders.filter { (it.captain == a || it.user == a) && it.statusId == FINISHED }
        val w = if (a.type == "captain") wallet(a) else emptyMap()
        return mapOf("id" to a.id, "user_type" to a.type, "mobile" to a.mobile, "first_name" to (f["first_name"] ?: ""),
            "last_name" to (f["last_name"] ?: ""), "email" to (f["email"] ?: ""), "status" to a.status, "token" to a.token?.takeIf { own },
            "has_completed_profile" to if (a.type == "captain") a.completed else 1, "is_approved" to if (a.type == "captain") a.completed else 1,
            "is_authorized" to if (a.files.containsKey("authorization_image")) 1 else 0, "is_available" to a.available,
            "lat" to a.lat, "lng" to a.lng, "city_id" to (f["city_id"]?.toIntOrNull() ?: 0),
            "identity_number" to f["identity_number"]?.toIntOrNull(), "device_key" to a.deviceKey, "device" to mapOf("device_key" to a.deviceKey),
            "device_type" to (f["device_type"] ?: ""), "created_at" to stamp(a.createdAt), "image" to (a.files["image"] ?: ""),
            "identity_image_url" to a.files["identity_image"], "license_image_url" to a.files["license_image"],
            "insurance_image_url" to a.files["insurance_image"], "authorization_image_url" to a.files["authorization_image"],
            "bank" to list("banks").firstOrNull { it["id"].asString == f["bank"] }, "bank_id" to f["bank"]?.toIntOrNull(), "iban" to f["bank_iban"],
            "captain_car" to brand?.let { b ->
                mapOf("id" to a.id, "captain_id" to a.id, "car_type" to mapOf("id" to b["id"].asInt, "name" to b["name"].asString),
                    "car_model" to (b["car_models"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["name"].asString == f["car_names"] }
                        ?: mapOf("id" to 0, "name" to f["car_names"])),
                    "car_color" to (f["car_color"] ?: ""), "manufactured_year" to f["car_year"]?.toIntOrNull(),
                    "city_id" to (f["city_id"]?.toIntOrNull() ?: f["license_country"]?.toIntOrNull()), "created_at" to stamp(a.createdAt))
            },
            "rate" to if (rates.isEmpty()) 0.0 else rates.map { it.rate }.average(),
            "completed_delivery_orders_count" to done.count { it.type == "delivery" }, "completed_taxi_orders_count" to done.count { it.type == "taxi" },
            "notification_count" to db.notices.count { it.to == a && it.seen == 0 }, "see_notifications" to 1,
            "balance" to (w["user_balance"] ?: "0.00"), "app_profit" to (w["app_profit"] ?: "0.00"),
            "captain_profit" to (w["profit"] ?: "0.00"), "tax_amount" to (w["tax_amount"] ?: "0.00"))
    }

    /** Prices: distance cost = kilometre price x km; tax on it; coupon off it; the invoice on top. */
    private class Price(val distanceCost: Double, val coupon: Double, val tax: Double, val total: Double)

    private fun price(o: Order): Price {
        val config = data["config"].asJsonObject
        val cost = r2(config["kilometer_price"].asDouble * o.km)
        val c = o.coupon?.let { if (it["coupon_type"].asString == "fixed") it["amount"].asDouble else cost / 100 * it["amount"].asDouble } ?: 0.0
        val tax = r2(cost / 100 * (config["tax"].asString.toDoubleOrNull() ?: 0.0))
        return Price(cost, r2(minOf(c, cost)), tax, r2(cost - minOf(c, cost) + tax + o.invoiceCost))
    }

    private fun r2(v: Double) = (v * 100).roundToLong() / 100.0

    /** An order as Order reads it; its captain (while it is new, the one it is offered to) is [viewer]'s own user when he is the viewer. */
    private fun order(o: Order, viewer: Account? = null): Map<String, Any?> {
        val p = price(o)
        return mapOf("id" to o.id, "order_number" to o.number, "user_id" to o.user.id, "type" to o.type,
            "user_device" to mapOf("device_key" to o.user.deviceKey), "captain" to (o.captain ?: offered(o))?.let { user(it, it == viewer) },
            "name" to "${o.user.fields["first_name"] ?: ""} ${o.user.fields["last_name"] ?: ""}".trim(), "mobile" to o.user.mobile,
            "user_image" to (o.user.files["image"] ?: ""), "order_details" to o.fields["order_details"],
            "inAddress" to address(null, o.inAddress), "outAddress" to address(null, o.outAddress),
            "distance" to o.fields["distance"], "delivery_time" to minutes(o.km * 1000),
            "distance_cost" to money(p.distanceCost), "coupon" to o.coupon, "coupon_value" to money(p.coupon),
            "tax_price" to money(p.tax), "invoice_cost" to money(o.invoiceCost), "total_price" to money(p.total),
            "has_set_invoice_cost" to if (o.invoiceUrl != null || o.invoiceCost > 0) 1 else 0, "invoice_file_url" to o.invoiceUrl,
            "payment_type" to list("payment_types").first { it["id"].asInt == o.paymentType }, "is_paid" to o.isPaid,
            "status_id" to o.statusId, "status" to status(o.statusId)["name"].asString, "status_object" to status(o.statusId),
            "has_captain_cancel" to o.hasCaptainCancel, "cancel_reason" to o.cancelReason,
            "is_rated" to if (o.captainRate != null) 1 else 0, "is_captain_rated" to if (o.userRate != null) 1 else 0,
            "captainRate" to o.captainRate?.let { rateJson(it) }, "userRate" to o.userRate?.let { rateJson(it) },
            "rated_at" to o.captainRate?.let { stamp(it.at) }, "created_at" to stamp(o.createdAt), "create_text" to ago(o.createdAt))
    }

    private fun rateJson(r: Rate) = mapOf("id" to r.id, "order_id" to r.order.id, "rate" to "${r.rate}", "notes" to r.notes,
        "type" to r.by.type, "created_at" to stamp(r.at), "updated_at" to stamp(r.at))

    private fun notice(n: Notice) = mapOf("id" to n.id, "title" to n.title, "message" to n.message, "created_text" to ago(n.at),
        "is_seen" to n.seen, "action" to n.action, "user_type" to n.to.type, "data" to mapOf("order_id" to n.orderId))

    /**
     * From the captain's finished orders that are paid (cash counts as paid): the app keeps its fee
     * (app_fee_percent of the distance cost) and the tax; the captain's share is the rest. Cash
     * stays with the captain, so he owes the app its part; card money stays with the app, which
     * owes him his share. user_balance is what the app owes him (negative: what he owes).
     */
    private class Share(val o: Order, val p: Price, val admin: Double) { val share = r2(p.total - admin - p.tax) }

    private fun shares(a: Account) = db.orders.filter { it.captain == a && it.statusId == FINISHED && (it.paymentType == CASH || it.isPaid == 1) }
        .map { o -> price(o).let { Share(o, it, r2(it.distanceCost * data["app_fee_percent"].asDouble / 100)) } }

    private fun wallet(a: Account): Map<String, Any?> {
        val s = shares(a)
        val card = s.filter { it.o.paymentType != CASH }
        val cash = s.filter { it.o.paymentType == CASH }
        return mapOf("order_count" to s.size, "paid" to r2(card.sumOf { it.p.total }), "profit" to money(s.sumOf { it.share }),
            "user_balance" to money(card.sumOf { it.share } - cash.sumOf { it.admin + it.p.tax }),
            "app_profit" to money(s.sumOf { it.admin }), "tax_amount" to money(s.sumOf { it.p.tax }))
    }

    private fun balances(a: Account) = shares(a).flatMap { s ->
        val base = mapOf("order_id" to s.o.id, "order" to order(s.o), "admin_share" to money(s.admin), "captain_share" to money(s.share),
            "tax_share" to money(s.p.tax), "created_at" to stamp(s.o.createdAt))
        listOfNotNull(base + mapOf("amount" to money(s.p.total), "type" to mapOf("id" to 1, "name" to "New order")),
            base + mapOf("amount" to money(s.admin), "type" to mapOf("id" to 7, "name" to "App fee")),
            if (s.p.tax > 0) base + mapOf("amount" to money(s.p.tax), "type" to mapOf("id" to 8, "name" to "Tax")) else null)
    }

    // ---- Google web APIs and FCM ----

    private fun latLng(s: String?): Pair<Double, Double>? =
        s?.split(',')?.takeIf { it.size == 2 }?.let { (a, b) -> a.trim().toDoubleOrNull()?.let { x -> b.trim().toDoubleOrNull()?.let { x to it } } }

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.PI / 180
        val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    /** Driving time at an average 40 km/h, in minutes. */
    private fun minutes(metres: Double) = maxOf(1, (metres / 1000 / 40 * 60).roundToInt())

    /**
     * No API key is read: Google's web APIs answer REQUEST_DENIED to a request without a valid
     * key, but here every request is served.
     */
    private fun google(path: String, req: Req): Map<String, Any?> {
        val places = list("places")
        fun dist(p: JsonObject, at: Pair<Double, Double>) = km(at.first, at.second, p["lat"].asDouble, p["lng"].asDouble)
        // Names and addresses in the language asked: Arabic ones for "ar", English ones otherwise.
        val lang = if (req["language"] == "ar") "_ar" else ""
        fun place(p: JsonObject) = mapOf("name" to p["name$lang"].asString, "formatted_address" to p["formatted_address$lang"].asString,
            "geometry" to mapOf("location" to mapOf("lat" to p["lat"].asDouble, "lng" to p["lng"].asDouble)))
        return when (path) {
            "geocode/json" -> {
                val at = latLng(req["latlng"]) ?: return mapOf("status" to "INVALID_REQUEST", "results" to ArrayList<Any>())
                // Reverse geocoding returns only the one place from api-data.json that is nearest
                // the point, however far away it is, with just a name, a formatted address and a
                // location. Google returns the addresses at the point itself, with fields such as
                // address_components and place_id.
                mapOf("status" to "OK", "results" to listOf(place(places.minBy { dist(it, at) })))
            }
            "directions/json" -> {
                // Only an origin and a destination given as lat,lng are read. Google also accepts
                // place names, addresses and place ids, which give NOT_FOUND here, and parameters
                // such as waypoints, mode and alternatives are ignored.
                val from = latLng(req["origin"]); val to = latLng(req["destination"])
                if (from == null || to == null) return mapOf("status" to "NOT_FOUND", "routes" to ArrayList<Any>())
                // The route is one straight leg: its distance is the great-circle distance and its
                // polyline holds only the two end points, not the roads that Google would follow.
                val metres = km(from.first, from.second, to.first, to.second) * 1000
                val min = minutes(metres)
                mapOf("status" to "OK", "routes" to listOf(mapOf(
                    "overview_polyline" to mapOf("points" to polyline(listOf(from, to))),
                    "legs" to listOf(mapOf(
                        "distance" to mapOf("value" to metres.roundToInt(), "text" to "%.1f km".format(Locale.US, metres / 1000)),
                        "duration" to mapOf("value" to min * 60, "text" to if (min < 60) "$min mins" else "${min / 60} hours ${min % 60} mins"))))))
            }
            "place/textsearch/json" -> {
                val q = req["query"].orEmpty().trim()
                // When a location is given, results are sorted strictly by distance from it.
                // Google treats the location only as a bias alongside relevance, and no
                // next_page_token is ever returned here.
                val at = latLng(req["location"])
                // Only places listed in api-data.json can match: a case-insensitive substring of
                // the English name, or a plain substring of the Arabic one. A blank query matches
                // nothing.
                val found = places.filter { q.isNotEmpty() && (it["name"].asString.contains(q, true) || it["name_ar"].asString.contains(q)) }
                    .sortedBy { if (at == null) 0.0 else dist(it, at) }
                mapOf("status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK", "results" to found.map { place(it) })
            }
            else -> throw Fail(404, "Not found")
        }
    }

    /** Google's encoded polyline: each coordinate delta x 1e5, zig-zag signed, in 5-bit chunks + 63. */
    private fun polyline(points: List<Pair<Double, Double>>): String {
        val out = StringBuilder()
        var lastLat = 0L; var lastLng = 0L
        for ((lat, lng) in points) {
            val la = (lat * 1e5).roundToLong(); val ln = (lng * 1e5).roundToLong()
            for (d in listOf(la - lastLat, ln - lastLng)) {
                var v = if (d < 0) (d shl 1).inv() else d shl 1
                while (v >= 0x20) { out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar()); v = v shr 5 }
                out.append((v + 63).toInt().toChar())
            }
            lastLat = la; lastLng = ln
        }
        return out.toString()
    }

    /** The legacy FCM send: keeps the message; a data.action to a known device becomes a notification. */
    private fun fcm(req: Req): Map<String, Any?> {
        // Any Authorization value that starts with key= is accepted, whereas the FCM legacy
        // endpoint answers 401 to a key it does not recognise.
        if (req.ex.requestHeaders.getFirst("Authorization")?.startsWith("key=") != true) throw Fail(401, "Missing key")
        val msg = runCatching { JsonParser.parseString(req["json"]).asJsonObject }.getOrNull() ?: throw Fail(400, "Bad JSON")
        db.pushes += msg.toString()
        val to = msg["to"]?.asString
        val d = msg["data"]?.asJsonObject
        // A message counts as delivered only when to equals some account's device key. Topics and
        // registration_ids, which FCM accepts, end up here as a failure with NotRegistered.
        val target = db.accounts.firstOrNull { to != null && to.isNotEmpty() && it.deviceKey == to }
        val order = db.orders.firstOrNull { "${it.id}" == d?.get("order_id")?.asString }
        if (target != null && order != null && d?.get("action") != null)
            notify(target, d!!["action"].asString, d["title"]?.asString ?: "", d["body"]?.asString ?: "", order)
        // The reply has no canonical_ids count, unlike FCM's legacy response.
        return mapOf("multicast_id" to db.nextId++, "success" to if (target != null) 1 else 0, "failure" to if (target != null) 0 else 1,
            "results" to listOf(if (target != null) mapOf("message_id" to "m${db.pushes.size}") else mapOf("error" to "NotRegistered")))
    }
}
