// Stand-in for the Transfer service, which can't be reached from here and runs file servers on other
// machines: a plain in-memory server that speaks the service's JSON 1.1 protocol on a loopback port, for
// the example and the tests. It keeps servers, users, their SSH keys and workflows in maps, with a short
// list of its own security policy names, and runs no file server.
package transferservice

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class StandInTransferServer : Closeable {
    private val mapper = ObjectMapper()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val servers = LinkedHashMap<String, ObjectNode>()
    private val workflows = HashMap<String, ObjectNode>()
    private val securityPolicyNames = listOf("TransferSecurityPolicy-2018-11", "TransferSecurityPolicy-2020-06", "TransferSecurityPolicy-FIPS-2020-06")

    /** Keyed by "serverId/userName". */
    private val users = HashMap<String, ObjectNode>()

    val hostname: String get() = http.address.hostString
    val port: Int get() = http.address.port

    /** An error answered as the service answers it: the status, and the code and message in the body. */
    private class Refusal(val status: Int, val code: String, message: String) : Exception(message)

    init {
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
    }

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            200 to dispatch(exchange)
        } catch (refusal: Refusal) {
            refusal.status to mapper.createObjectNode().put("__type", refusal.code).put("Message", refusal.message)
        }
        val bytes = mapper.writeValueAsBytes(body)
        exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): ObjectNode {
        // The signature itself is not checked.
        val authorization = exchange.requestHeaders.getFirst("Authorization") ?: ""
        if (!authorization.startsWith("AWS4-HMAC-SHA256 ") || !authorization.contains("/transfer/aws4_request")) {
            throw Refusal(403, "MissingAuthenticationTokenException", "Missing Authentication Token")
        }
        val input = mapper.readTree(exchange.requestBody) as? ObjectNode
            ?: throw Refusal(400, "SerializationException", "The body is not a JSON object")
        return when (val target = exchange.requestHeaders.getFirst("X-Amz-Target")) {
            "TransferService.CreateServer" -> createServer(input)
            "TransferService.CreateUser" -> createUser(input)
            "TransferService.DeleteServer" -> deleteServer(input)
            "TransferService.DescribeServer" -> describeServer(input)
            "TransferService.ListServers" -> page(input, servers.values.map(::summary), "Servers")
            "TransferService.DescribeUser" -> mapper.createObjectNode().put("ServerId", input.requiredText("ServerId")).set("User", user(input))
            "TransferService.ImportSshPublicKey" -> importSshPublicKey(input)
            "TransferService.DeleteSshPublicKey" -> deleteSshPublicKey(input)
            "TransferService.CreateWorkflow" -> createWorkflow(input)
            "TransferService.DescribeExecution" -> describeExecution(input)
            "TransferService.ListSecurityPolicies" -> page(input, securityPolicyNames.map(mapper::valueToTree), "SecurityPolicyNames")
            else -> throw Refusal(400, "UnknownOperationException", "Unknown operation $target")
        }
    }

    private fun ObjectNode.requiredText(name: String): String =
        get(name)?.textValue() ?: throw Refusal(400, "InvalidRequestException", "$name is required")

    private fun server(id: String): ObjectNode = servers[id] ?: throw Refusal(400, "ResourceNotFoundException", "Unknown server")

    private fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(17)

    private fun arn(resource: String) = "arn:aws:transfer:local:000000000000:$resource"

    private fun createServer(input: ObjectNode): ObjectNode {
        val id = newId("s-")
        // A new server is stored as ONLINE at once, whereas the service reports a new server as
        // STARTING until it comes online.
        servers[id] = input.deepCopy().put("ServerId", id).put("Arn", arn("server/$id")).put("State", "ONLINE")
        return mapper.createObjectNode().put("ServerId", id)
    }

    private fun createUser(input: ObjectNode): ObjectNode {
        // Only ServerId and UserName are required here; the service also requires a Role for
        // CreateUser.
        val serverId = input.requiredText("ServerId")
        val userName = input.requiredText("UserName")
        server(serverId)
        if ("$serverId/$userName" in users) throw Refusal(400, "ResourceExistsException", "User already exists")
        val user = input.deepCopy().put("Arn", arn("user/$serverId/$userName"))
        user.remove(listOf("ServerId", "SshPublicKeyBody"))
        val keys = user.putArray("SshPublicKeys")
        // The key is stored as given, with no DateImported; the service accepts only a well-formed
        // SSH public key and records when it was imported.
        input.get("SshPublicKeyBody")?.textValue()?.let { keys.addObject().put("SshPublicKeyBody", it).put("SshPublicKeyId", newId("key-")) }
        users["$serverId/$userName"] = user
        return mapper.createObjectNode().put("ServerId", serverId).put("UserName", userName)
    }

    private fun deleteServer(input: ObjectNode): ObjectNode {
        val serverId = input.requiredText("ServerId")
        servers.remove(serverId) ?: throw Refusal(400, "ResourceNotFoundException", "Unknown server")
        users.keys.removeIf { it.startsWith("$serverId/") }
        return mapper.createObjectNode()
    }

    private fun user(input: ObjectNode): ObjectNode {
        val serverId = input.requiredText("ServerId")
        server(serverId)
        return users["$serverId/${input.requiredText("UserName")}"] ?: throw Refusal(400, "ResourceNotFoundException", "Unknown user")
    }

    private fun importSshPublicKey(input: ObjectNode): ObjectNode {
        // Any text is taken as the key body here, where the service refuses one that is not a
        // valid SSH public key.
        val keyId = newId("key-")
        (user(input).get("SshPublicKeys") as ArrayNode).addObject().put("SshPublicKeyBody", input.requiredText("SshPublicKeyBody")).put("SshPublicKeyId", keyId)
        return mapper.createObjectNode().put("ServerId", input.requiredText("ServerId")).put("SshPublicKeyId", keyId).put("UserName", input.requiredText("UserName"))
    }

    private fun deleteSshPublicKey(input: ObjectNode): ObjectNode {
        val keyId = input.requiredText("SshPublicKeyId")
        val keys = user(input).get("SshPublicKeys") as ArrayNode
        val index = keys.indexOfFirst { it.get("SshPublicKeyId").textValue() == keyId }
        if (index < 0) throw Refusal(400, "ResourceNotFoundException", "Unknown key")
        keys.remove(index)
        return mapper.createObjectNode()
    }

    private fun createWorkflow(input: ObjectNode): ObjectNode {
        if (input.get("Steps")?.isArray != true) throw Refusal(400, "InvalidRequestException", "Steps is required")
        val id = newId("w-")
        // Only that Steps is an array is checked; the service also validates each step's type and
        // details.
        workflows[id] = input.deepCopy().put("WorkflowId", id)
        return mapper.createObjectNode().put("WorkflowId", id)
    }

    /** No file reaches this stand-in, so the execution named is reported as having run each of the workflow's steps, in order, to completion. */
    private fun describeExecution(input: ObjectNode): ObjectNode {
        val workflowId = input.requiredText("WorkflowId")
        val workflow = workflows[workflowId] ?: throw Refusal(400, "ResourceNotFoundException", "Unknown workflow")
        val execution = mapper.createObjectNode().put("ExecutionId", input.requiredText("ExecutionId")).put("Status", "COMPLETED")
        val steps = execution.putObject("Results").putArray("Steps")
        workflow.get("Steps").forEach { steps.addObject().put("StepType", it.path("Type").textValue()) }
        return mapper.createObjectNode().put("WorkflowId", workflowId).set("Execution", execution)
    }

    private fun userCount(serverId: String) = users.keys.count { it.startsWith("$serverId/") }

    private fun describeServer(input: ObjectNode): ObjectNode {
        val serverId = input.requiredText("ServerId")
        val server = server(serverId).deepCopy().put("UserCount", userCount(serverId))
        return mapper.createObjectNode().set("Server", server)
    }

    /** What ListServers tells of each server. */
    private fun summary(server: ObjectNode): JsonNode {
        val listed = mapper.createObjectNode()
        listOf("Arn", "Domain", "EndpointType", "IdentityProviderType", "LoggingRole", "ServerId", "State")
            .forEach { key -> server.get(key)?.let { listed.set<JsonNode>(key, it) } }
        return listed.put("UserCount", userCount(server.get("ServerId").textValue()))
    }

    /** Up to MaxResults items from where NextToken points, with a NextToken for the rest. */
    private fun page(input: ObjectNode, items: List<JsonNode>, key: String): ObjectNode {
        // The token is the plain index of the first item to return, where the service's tokens are
        // opaque: with 5 items and MaxResults 2, calls return items 0 and 1 with token 2, then 2
        // and 3 with token 4, then item 4 with no token.
        val start = input.get("NextToken")?.textValue()?.let { token ->
            token.toIntOrNull()?.takeIf { it in 1 until items.size } ?: throw Refusal(400, "InvalidNextTokenException", "Invalid NextToken")
        } ?: 0
        // MaxResults falls back to 1000 and is not held to the service's range of 1 to 1000.
        val end = minOf(items.size, start + (input.get("MaxResults")?.intValue() ?: 1000))
        val answer = mapper.createObjectNode()
        answer.putArray(key).addAll(items.subList(start, end))
        if (end < items.size) answer.put("NextToken", end.toString())
        return answer
    }

    override fun close() = http.stop(0)
}
