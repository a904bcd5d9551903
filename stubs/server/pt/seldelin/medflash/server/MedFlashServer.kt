// Stands in for the app's web server (the learning backend behind MedFlashService's base URL): a
// small working replacement on the JDK's HttpServer, following the contract of the app's request
// builders and parsers. It runs in-process in tests, or alone through main() for manual use.
package pt.seldelin.medflash.server

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A failed request: the status code and the short text the app shows to the user. */
class HttpError(val code: Int, message: String) : Exception(message)

/**
 * Serves the endpoints of network/MedFlashApi.kt on 127.0.0.1. Content comes from content.json,
 * [pageSize] items a page; users, sessions and what each user posts are kept in memory. Requests
 * are handled one at a time under this object's monitor, so a test reading the state while the
 * app still posts can synchronize on the server.
 */
class MedFlashServer(port: Int = 0, val pageSize: Int = 3) {

    val content = Content(JSONObject(
        MedFlashServer::class.java.getResourceAsStream("content.json")!!.reader(Charsets.UTF_8).readText()))

    /** Registered users by lower-case e-mail. */
    val users = linkedMapOf<String, ServerUser>()

    /** Live sessions by session cookie value; removing one ends it. */
    val sessions = mutableMapOf<String, Session>()

    /** Every request received, as "METHOD /path", in order. */
    val requests = mutableListOf<String>()

    /** Requests, as "METHOD /path?query", each answered once with 503 as an unavailable server would. */
    val refuseOnce = mutableSetOf<String>()

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private var nextUid = 1L
    private var nextNid = 10000L

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): MedFlashServer = apply {
        http.createContext("/") { exchange -> synchronized(this@MedFlashServer) { handle(exchange) } }
        http.start()
    }

    fun stop() = http.stop(0)

    /** The user registered with this e-mail (any case) or user name. */
    fun user(mailOrName: String): ServerUser? =
        users[mailOrName.trim().lowercase()] ?: users.values.firstOrNull { it.name == mailOrName.trim() }

    /** Marks the content modified now, so the If-Modified-Since probe answers 200. */
    fun touchContent() {
        content.modifiedAt = System.currentTimeMillis()
    }

    /** Adds a learning module, or replaces the one with the same tid, and marks the content modified. */
    fun putModule(module: JSONObject) {
        content.modules.removeAll { it.getString("tid") == module.getString("tid") }
        content.modules.add(module)
        touchContent()
    }

    /* ------------------------------------------------------------------------------------------ */
    /* Plumbing                                                                                   */
    /* ------------------------------------------------------------------------------------------ */

    private class Reply(val code: Int, val body: String = "", val type: String = JSON_TYPE, val headers: Map<String, String> = emptyMap())

    private inner class Call(val method: String, val path: List<String>, val query: Map<String, String>, val body: String, val headers: Headers) {
        val session: Session? = headers["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.substringBefore('=') == COOKIE }?.substringAfter('=')?.let { sessions[it] }

        /** The session's user; unsafe methods must also carry the session's X-CSRF-Token. */
        fun user(): ServerUser {
            val s = session ?: throw HttpError(403, "Sessão terminada. Inicie sessão novamente.")
            if (method != "GET" && headers.getFirst("X-CSRF-Token") != s.csrfToken) throw HttpError(403, "Token CSRF inválido.")
            return s.user
        }

        fun json() = JSONObject(body)
        fun page() = (query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        fun matches(m: String, vararg segments: String) =
            method == m && path.size == segments.size && segments.indices.all { segments[it] == "*" || segments[it] == path[it] }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            requests += "${exchange.requestMethod} ${uri.path}"
            if (refuseOnce.remove("${exchange.requestMethod} ${uri.path}" + (uri.rawQuery?.let { "?$it" } ?: ""))) throw HttpError(503, "Serviço indisponível.")
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            // An empty last segment stays, as in rest/v3/questioncard/{tids}/ with no filter.
            val path = uri.path.removePrefix("/").split('/')
            route(Call(exchange.requestMethod, path, query, exchange.requestBody.readBytes().toString(Charsets.UTF_8), exchange.requestHeaders))
        } catch (e: HttpError) {
            Reply(e.code, e.message!!, TEXT_TYPE)
        } catch (e: Exception) {
            val badRequest = e is JSONException || e is NumberFormatException || e is DateTimeException
            Reply(if (badRequest) 400 else 500, if (badRequest) "Pedido inválido: ${e.message}" else "Erro interno do servidor: $e", TEXT_TYPE)
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        exchange.close()
    }

    private fun route(c: Call): Reply {
        val p = c.path
        return when {
            c.matches("POST", "user", "login") -> login(c)
            c.matches("POST", "user", "logout") -> logout(c)
            // A bare integer, no newline: the app reads it with toInt().
            c.matches("GET", "user", "login_status") -> Reply(200, if (c.session != null) "1" else "0")
            c.matches("POST", "user", "register") -> register(c)
            c.matches("POST", "user", "password") -> recoverPassword(c)
            c.matches("GET", "user", "*") -> Reply(200, userJson(userById(p[1])).toString())
            c.matches("PATCH", "user", "*") -> patchUser(c, userById(p[1]))
            c.matches("POST", "entity", "node") -> appToken(c)
            c.matches("POST", "node") -> node(c)
            c.matches("POST", "rest", "flag", "post.json") -> flag(c)
            c.matches("GET", "rest", "flag", "favorite", "*") -> favoriteFlags(c, ownUser(c, p[3]))
            c.matches("GET", "rest", "statistics", "*") -> statistics(ownUser(c, p[2]), null)
            c.matches("GET", "rest", "statistics", "day", "*") -> statistics(ownUser(c, p[3]),
                LocalDate.parse(c.query["created[min]"] ?: "0001-01-01")..LocalDate.parse(c.query["created[max]"] ?: "9999-12-31"))
            c.matches("GET", "rest", "user-register-schema") -> registerSchema()
            c.matches("GET", "rest", "sponsors") -> Reply(200, JSONArray(content.sponsors).toString())
            c.matches("GET", "rest", "universities-by-location") -> Reply(200, JSONArray(content.universities).toString())
            c.matches("GET", "rest", "products", "*") -> Reply(200, JSONArray(content.products.filter { product ->
                product.getJSONArray("field_profession").let { roles -> (0 until roles.length()).any { roles.getLong(it) == id(p[2]) } }
            }).toString())
            c.matches("GET", "rest", "learning-module-skus", "*") -> content.lineage(id(p[2])).let { lineage ->
                Reply(200, JSONArray(content.skus.filter { it.getString("learning_module_tid").toLong() in lineage }).toString())
            }
            c.matches("POST", "rest", "create-inapp-order") -> createOrder(c)
            c.matches("POST", "cart", "add") -> addToCart(c)
            c.matches("GET", "rest", "learning-modules") -> learningModules(c)
            c.matches("GET", "rest", "v3", "questioncard", "favorites", "*") -> questionCards(c, p[4], null, true)
            c.matches("GET", "rest", "v3", "questioncard", "favorites", "*", "*") -> questionCards(c, p[4], p[5], true)
            c.matches("GET", "rest", "v3", "questioncard", "*") -> questionCards(c, p[3], null, false)
            c.matches("GET", "rest", "v3", "questioncard", "*", "*") -> questionCards(c, p[3], p[4], false)
            c.matches("GET", "rest", "v2", "flashcards", "favorites", "*") -> flashcards(c, p.drop(4), true)
            c.matches("GET", "rest", "v2", "flashcards", "favorites", "*", "*") -> flashcards(c, p.drop(4), true)
            c.matches("GET", "rest", "v2", "flashcards", "*") -> flashcards(c, p.drop(3), false)
            c.matches("GET", "rest", "v2", "flashcards", "*", "*") -> flashcards(c, p.drop(3), false)
            c.matches("GET", "rest", "readingcard", "*") -> readingCards(c, content.readingCards, id(p[2]))
            c.matches("GET", "rest", "video-learning", "*") -> readingCards(c, content.videoCards, id(p[2]))
            else -> Reply(404, "Recurso não encontrado: ${c.method} /${p.joinToString("/")}", TEXT_TYPE)
        }
    }

    private fun id(segment: String) = segment.toLongOrNull() ?: throw HttpError(404, "Identificador inválido: $segment")

    private fun userById(uid: String) = users.values.firstOrNull { it.uid == id(uid) } ?: throw HttpError(404, "Utilizador não encontrado.")

    /** The session's user, who must be the one the path names. */
    private fun ownUser(c: Call, uid: String) = c.user().also { if (it.uid != id(uid)) throw HttpError(403, "Sem acesso aos dados de outro utilizador.") }

    private fun page(list: List<JSONObject>, page: Int) = JSONArray(list.drop(page * pageSize).take(pageSize))

    /** The pager object of the flashcard and question-card lists; count is the total. */
    private fun pager(list: List<JSONObject>, page: Int) = JSONObject()
        .put("pager", JSONObject().put("count", list.size.toString()).put("current_page", page)
            .put("items_per_page", pageSize.toString()).put("total_pages", (list.size + pageSize - 1) / pageSize))
        .put("results", page(list, page))

    private fun created(type: String) = Reply(201, JSONObject().put("nid", JSONArray().put(JSONObject().put("value", nextNid++)))
        .put("type", JSONArray().put(JSONObject().put("target_id", type))).toString())

    /** The first item of a field: a bare string or a {"value": …} object. */
    private fun first(body: JSONObject, key: String): String? =
        when (val item = body.optJSONArray(key)?.opt(0) ?: body.opt(key)) {
            is JSONObject -> item.optString("value")
            null -> null
            else -> item.toString()
        }

    private fun targetId(body: JSONObject, key: String) = body.optJSONArray(key)?.optJSONObject(0)?.optString("target_id")?.toLongOrNull()

    /* ------------------------------------------------------------------------------------------ */
    /* Users and sessions                                                                         */
    /* ------------------------------------------------------------------------------------------ */

    private fun login(c: Call): Reply {
        val body = c.json()
        val user = user(body.optString("name"))
        if (user == null || user.pass != body.optString("pass")) throw HttpError(400, "E-mail ou palavra-passe incorretos.")
        c.query["app_token"]?.takeIf { it.isNotEmpty() && it !in user.appTokens }?.let { user.appTokens += it }
        val cookie = token()
        val session = Session(user, token(), token())
        sessions[cookie] = session
        val expires = httpDate(System.currentTimeMillis() + SESSION_SECONDS * 1000)
        return Reply(200, JSONObject()
            .put("current_user", JSONObject().put("uid", user.uid.toString()).put("name", user.name))
            .put("csrf_token", session.csrfToken).put("logout_token", session.logoutToken).toString(),
            headers = mapOf("Set-Cookie" to "$COOKIE=$cookie; expires=$expires; Max-Age=$SESSION_SECONDS; path=/; HttpOnly"))
    }

    private fun logout(c: Call): Reply {
        val session = c.session ?: throw HttpError(403, "Sem sessão iniciada.")
        if (c.query["token"] != session.logoutToken) throw HttpError(403, "Token de fim de sessão inválido.")
        sessions.values.remove(session)
        return Reply(204)
    }

    private fun register(c: Call): Reply {
        val body = c.json()
        val mail = first(body, "mail")?.trim().orEmpty()
        val pass = first(body, "pass").orEmpty()
        if (mail.isEmpty() || pass.isEmpty()) throw HttpError(422, "Indique o e-mail e a palavra-passe.")
        if (!mail.contains('@')) throw HttpError(422, "O e-mail $mail não é válido.")
        val name = first(body, "name")?.trim()?.ifEmpty { null } ?: mail
        if (user(mail) != null || user(name) != null) throw HttpError(422, "O e-mail $mail já está registado.")
        val fields = body.copy().apply { remove("mail"); remove("pass"); remove("name") }
        val user = ServerUser(nextUid++, name, mail, pass, numericTargetIds(fields))
        users[mail.lowercase()] = user
        return Reply(201, userJson(user).toString())
    }

    private fun recoverPassword(c: Call): Reply {
        val mail = c.json().optString("mail").trim()
        val user = user(mail) ?: throw HttpError(400, "O e-mail $mail não está registado.")
        user.passwordResetRequests++
        return Reply(200, JSONObject().put("message", "Foram enviadas instruções de recuperação para $mail.").toString())
    }

    /** Stores the fields sent (e.g. field_profession, field_area_of_expertise); uid, mail and name stay. */
    private fun patchUser(c: Call, target: ServerUser): Reply {
        if (c.user() !== target) throw HttpError(403, "Só pode alterar o seu próprio perfil.")
        val body = c.json()
        for (key in body.keys()) if (key !in setOf("uid", "mail", "name", "pass")) target.fields.put(key, body.get(key))
        numericTargetIds(target.fields)
        return Reply(200, userJson(target).toString())
    }

    /** target_id values sent as numeric text are stored as numbers, as user/{uid} gives them. */
    private fun numericTargetIds(fields: JSONObject) = fields.apply {
        for (key in keys()) optJSONArray(key)?.let { items ->
            for (i in 0 until items.length()) items.optJSONObject(i)?.let { item ->
                item.optString("target_id").toLongOrNull()?.let { item.put("target_id", it) }
            }
        }
    }

    private fun userJson(user: ServerUser) = user.fields.copy()
        .put("uid", JSONArray().put(JSONObject().put("value", user.uid)))
        .put("name", JSONArray().put(JSONObject().put("value", user.name)))
        .put("mail", JSONArray().put(JSONObject().put("value", user.mail)))

    private fun appToken(c: Call): Reply {
        val user = c.user()
        val body = c.json()
        val type = body.optJSONArray("type")?.optJSONObject(0)?.optString("target_id")
        if (type != "user_app_token") throw HttpError(422, "Tipo de conteúdo não suportado: $type")
        body.optJSONArray("title")?.optJSONObject(0)?.optString("value")
            ?.takeIf { it.isNotEmpty() && it !in user.appTokens }?.let { user.appTokens += it }
        return created(type)
    }

    private fun registerSchema(): Reply {
        // Each list goes out as text holding a JSON array, which the app parses again.
        val fields = JSONObject()
        for (key in content.registerSchema.keys()) fields.put(key, content.registerSchema.getJSONArray(key).toString())
        return Reply(200, JSONArray().put(fields).toString())
    }

    /* ------------------------------------------------------------------------------------------ */
    /* What users post                                                                            */
    /* ------------------------------------------------------------------------------------------ */

    /** POST /node: an answer or reading time (user_responses), or feedback (user_feedback). */
    private fun node(c: Call): Reply {
        val user = c.user()
        val body = c.json()
        val type = body.opt("type").let { if (it is JSONArray) it.optJSONObject(0)?.optString("target_id") else it?.toString() }
        when (type) {
            "user_responses" -> {
                val card = targetId(body, "field_card") ?: throw HttpError(422, "Falta o cartão da resposta.")
                val module = targetId(body, "field_learning_module_response") ?: throw HttpError(422, "Falta o módulo da resposta.")
                val kind = (FLASHCARD_ANSWERS + QUESTION_ANSWERS + READING_TIME).singleOrNull { body.has(it) }
                    ?: throw HttpError(422, "Indique um tipo de resposta.")
                val expectedCard = when (kind) { in FLASHCARD_ANSWERS -> "flashcard"; in QUESTION_ANSWERS -> "questioncard"; else -> "readingcard" }
                if (content.cardKind(card) != expectedCard) throw HttpError(422, "Cartão desconhecido: $card")
                if (content.module(module) == null) throw HttpError(422, "Módulo desconhecido: $module")
                val answerId = targetId(body, "field_questioncard_response_p_id")
                if (kind in QUESTION_ANSWERS) {
                    val answers = content.questionCard(card)!!.getJSONArray("field_answers")
                    if ((0 until answers.length()).none { answers.getJSONObject(it).optLong("id") == answerId })
                        throw HttpError(422, "Resposta desconhecida: $answerId")
                }
                val value = body.getJSONArray(kind).getJSONObject(0).getInt("value")
                user.answers += Answer(card, module, kind, value, answerId, LocalDate.now())
            }
            "user_feedback" -> {
                val text = body.optJSONArray("body")?.optJSONObject(0)?.optString("value").orEmpty()
                if (text.isBlank()) throw HttpError(422, "O feedback está vazio.")
                val card = targetId(body, "field_card")
                if (card != null && content.cardKind(card) == null) throw HttpError(422, "Cartão desconhecido: $card")
                user.feedback += Feedback(body.optString("title"), text, card)
            }
            else -> throw HttpError(422, "Tipo de conteúdo não suportado: $type")
        }
        return created(type)
    }

    private fun flag(c: Call): Reply {
        val user = c.user()
        val body = c.json()
        val entityType = body.getString("entity_type")
        val flagId = body.getString("flag_id")
        val entityId = body.getLong("entity_id")
        val known = when (entityType) {
            "node" -> flagId in setOf("favorite", "read") && content.cardKind(entityId) != null
            "taxonomy_term" -> flagId in setOf("favorite_learning_module", "read_learning_module") && content.module(entityId) != null
            else -> false
        }
        if (!known) throw HttpError(422, "Marcação desconhecida: $flagId em $entityType $entityId")
        val record = FlagRecord(entityType, flagId, entityId)
        when (body.getString("flag_action")) {
            "flag" -> user.flags += record
            "unflag" -> user.flags -= record
            else -> throw HttpError(422, "Ação desconhecida: ${body.getString("flag_action")}")
        }
        return Reply(200, JSONObject().put("message", "ok").toString())
    }

    private fun favoriteFlags(c: Call, user: ServerUser) = Reply(200, page(user.flags
        .filter { it.entityType == "node" && it.flagId == "favorite" }
        .map { JSONObject().put("type", content.cardKind(it.entityId)).put("nid", it.entityId.toString()).put("uid", user.uid.toString()).put("flagged", true) },
        c.page()).toString())

    private fun isFlagged(user: ServerUser?, entityType: String, flagId: String, id: Long?) =
        user != null && id != null && FlagRecord(entityType, flagId, id) in user.flags

    /** Totals per module tid (no day), or per day and tid within [days]. */
    private fun statistics(user: ServerUser, days: ClosedRange<LocalDate>?): Reply {
        val groups: Map<Pair<Long, LocalDate?>, List<Answer>> = if (days == null) user.answers.groupBy { it.moduleTid to null }
        else user.answers.filter { it.day in days }.sortedBy { it.day }.groupBy { it.moduleTid to it.day }
        return Reply(200, JSONArray(groups.map { (key, answers) ->
            val reads = answers.filter { it.type == READING_TIME }
            JSONObject().put("tid", key.first).apply {
                key.second?.let { put("day", it.toString()) }
                for (type in FLASHCARD_ANSWERS + QUESTION_ANSWERS) put(type, answers.filter { it.type == type }.sumOf { it.value })
                put(READING_TIME, reads.sumOf { it.value })
                put("field_readingcard_time_avg", if (reads.isEmpty()) 0.0 else reads.sumOf { it.value }.toDouble() / reads.size)
            }
        }).toString())
    }

    /* ------------------------------------------------------------------------------------------ */
    /* Orders and access                                                                          */
    /* ------------------------------------------------------------------------------------------ */

    /** Records an in-app purchase; its SKUs unlock their modules until expiration_date_timestamp. */
    private fun createOrder(c: Call): Reply {
        val user = c.user()
        val body = c.json()
        val skus = body.getJSONArray("skus").strings()
        if (skus.isEmpty()) throw HttpError(422, "A encomenda não tem produtos.")
        val modules = skus.map { sku ->
            content.skus.firstOrNull { it.getString("sku") == sku }?.getString("learning_module_tid")?.toLong()
                ?: throw HttpError(422, "Produto desconhecido: $sku")
        }
        val orderId = body.optString("order_app_store_id").ifEmpty { throw HttpError(422, "Falta o identificador da compra.") }
        user.orders.removeAll { it.orderId == orderId }
        user.orders += Order(orderId, body.optString("platform"), skus, body.getLong("expiration_date_timestamp"), modules.distinct())
        user.accessChangedAt = System.currentTimeMillis()
        return Reply(201, JSONObject().put("order_id", orderId).put("state", "completed").put("learning_module_tid", JSONArray(modules.distinct())).toString())
    }

    private fun addToCart(c: Call): Reply {
        val user = c.user()
        val items = JSONArray(c.body).let { array -> List(array.length()) { array.getJSONObject(it) } }
        if (items.isEmpty()) throw HttpError(422, "Nenhum produto indicado.")
        val added = items.map { item ->
            val id = item.getString("purchased_entity_id")
            if (content.products.none { it.getString("purchased_entity_id") == id }) throw HttpError(422, "Produto desconhecido: $id")
            CartItem(item.optString("purchased_entity_type"), id, item.optInt("quantity", 1))
        }
        user.cartItems += added
        return Reply(200, JSONArray(added.map {
            JSONObject().put("order_item_id", user.cartItems.indexOf(it) + 1).put("purchased_entity_id", it.entityId).put("quantity", it.quantity)
        }).toString())
    }

    /** Whether an unexpired order of the user covers the module or one of its ancestors. */
    private fun hasBought(user: ServerUser?, tid: Long): Boolean {
        val now = System.currentTimeMillis() / 1000
        val lineage = content.lineage(tid)
        return user != null && user.orders.any { order -> order.expiresAt > now && order.moduleTids.any { it in lineage } }
    }

    private fun canRead(user: ServerUser?, tid: Long) = content.module(tid)?.optString("field_free") == "Yes" || hasBought(user, tid)

    /* ------------------------------------------------------------------------------------------ */
    /* Learning modules and cards                                                                 */
    /* ------------------------------------------------------------------------------------------ */

    private fun learningModules(c: Call): Reply {
        val user = c.session?.user
        // For a user, orders made and orders expired since count as modifications too.
        val now = System.currentTimeMillis()
        val modified = maxOf(content.modifiedAt, user?.accessChangedAt ?: 0,
            user?.orders?.map { it.expiresAt * 1000 }?.filter { it <= now }?.maxOrNull() ?: 0)
        val headers = mapOf("Last-Modified" to httpDate(modified))
        // The probe's date is the app's last fetch time cut to the second: 304 only when nothing
        // changed since the start of that second.
        val since = c.headers.getFirst("If-Modified-Since")?.let {
            runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() }.getOrNull()
        }
        if (since != null && modified < since) return Reply(304, headers = headers)
        val level = c.query["depth_level"]
        val modules = content.modules.filter { level == null || it.optString("depth_level") == level }.map { module ->
            val tid = module.getString("tid").toLong()
            module.copy().put("user_access", if (hasBought(user, tid)) "1" else "0")
                .put("favorite", isFlagged(user, "taxonomy_term", "favorite_learning_module", tid))
                .put("read", isFlagged(user, "taxonomy_term", "read_learning_module", tid))
        }
        return Reply(200, page(modules, c.page()).toString(), headers = headers)
    }

    /** Cards of the module [ids] names (the last one narrows) and its descendants, readable by the user. */
    private fun flashcards(c: Call, ids: List<String>, favorites: Boolean): Reply {
        val user = if (favorites) c.user() else c.session?.user
        val tids = ids.map(::id)
        val cards = content.flashcards.filter { card ->
            tids.all { content.isUnder(card.category(), it) } && canRead(user, card.category()) &&
                (!favorites || isFlagged(user, "node", "favorite", card.nid()))
        }.map { card ->
            card.copy().put("parent_target_id", content.module(card.category())?.optString("parent_target_id").orEmpty())
                .put("favorite", isFlagged(user, "node", "favorite", card.nid()))
        }
        return Reply(200, pager(cards, c.page()).toString())
    }

    /**
     * Question cards under any of the +-joined module tids, readable by the user; [universities]
     * (+-joined, empty = no filter) keeps cards of those universities or of universities below them.
     */
    private fun questionCards(c: Call, tidList: String, universities: String?, favorites: Boolean): Reply {
        val user = if (favorites) c.user() else c.session?.user
        val tids = tidList.split('+').map(::id)
        val filter = universities.orEmpty().split('+').filter { it.isNotEmpty() }.toSet()
        val allAnswers = users.values.flatMap { it.answers }
        val cards = content.questionCards.filter { card ->
            tids.any { content.isUnder(card.category(), it) } && canRead(user, card.category()) &&
                (!favorites || isFlagged(user, "node", "favorite", card.nid())) &&
                (filter.isEmpty() || card.optJSONArray("field_university")?.strings().orEmpty()
                    .any { university -> content.universityLineage(university).any { it in filter } })
        }.map { card ->
            card.copy().put("favorite", isFlagged(user, "node", "favorite", card.nid())).withImages().apply {
                val answers = getJSONArray("field_answers")
                for (i in 0 until answers.length()) answers.getJSONObject(i).let { answer ->
                    answer.put("question_card_answers", allAnswers.count { it.answerId == answer.optLong("id") && it.cardNid == card.nid() })
                }
            }
        }
        return Reply(200, pager(cards, c.page()).toString())
    }

    /** Reading or video cards of exactly this module, in delta order. */
    private fun readingCards(c: Call, cards: List<JSONObject>, tid: Long): Reply {
        val user = c.session?.user
        if (content.module(tid) == null) throw HttpError(404, "Módulo desconhecido: $tid")
        if (!canRead(user, tid)) throw HttpError(403, "Este módulo requer uma assinatura.")
        return Reply(200, page(cards.filter { it.category() == tid }.sortedBy { it.optString("delta").toIntOrNull() ?: 0 }.map { card ->
            card.copy().put("favorite", isFlagged(user, "node", "favorite", card.nid()))
                .put("read", isFlagged(user, "node", "read", card.nid())).withImages()
        }, c.page()).toString())
    }

    /** Every card carries field_image, an empty list when it has no images, as the app reads it. */
    private fun JSONObject.withImages() = apply { if (!has("field_image")) put("field_image", JSONArray()) }

    companion object {
        const val COOKIE = "SESSmedflash"
        const val SESSION_SECONDS = 2_000_000L
        private const val JSON_TYPE = "application/json"
        private const val TEXT_TYPE = "text/plain; charset=utf-8"

        private fun token() = UUID.randomUUID().toString().replace("-", "")

        private fun httpDate(millis: Long): String =
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC))
    }
}

/** Starts the server on the port given (default 8080) and prints its URL. */
fun main(args: Array<String>) {
    val server = MedFlashServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println(server.url)
}
