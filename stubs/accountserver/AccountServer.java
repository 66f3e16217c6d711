/*
 * Stand-in for the game's account server, which can't be had here. It keeps accounts in memory,
 * reads the JSON body that the SDK posts and answers each path under the base URL with the fields
 * that the SDK reads, computed from what was posted. A verify code "sent by mail" is printed and
 * kept in a mailbox that mailedCode reads; the last request to each path is kept for lastRequest. Tests and the example start it in-process:
 * AccountServer.start(URI.create(System.getProperty("gamecenter.baseUrl"))).
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class AccountServer {
    static final int OK = 200;
    static final int WRONG_PASSWORD = 401;
    static final int WRONG_CODE = 403;
    static final int NOT_FOUND = 404;
    static final int TAKEN = 409;
    static final int CODE_TTL_SECONDS = 60;

    private static class Account {
        String uid;
        String name;
        String pwd;
        String email;
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> mailbox = new HashMap<>();
    private final Map<String, JSONObject> lastRequests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String basePath;
    private int nextUid = 10001;

    private AccountServer(URI baseUrl) throws IOException {
        basePath = baseUrl.getPath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", baseUrl.getPort()), 0);
        server.createContext(basePath, this::handle);
        server.start();
    }

    public static AccountServer start(URI baseUrl) throws IOException {
        return new AccountServer(baseUrl);
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verify code mailed to this address, as the player would read it. */
    public synchronized String mailedCode(String email) {
        return mailbox.get(email);
    }

    /** The last request posted to this path under the base URL, or null if none came. */
    public synchronized JSONObject lastRequest(String route) {
        return lastRequests.get(route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(basePath.length());
        int status;
        String body;
        try {
            JSONObject reply = reply(route, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            status = reply == null ? 404 : 200;
            body = reply == null ? "not found" : reply.toString();
        } catch (JSONException e) {
            status = 400;
            body = "bad request";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject reply(String route, JSONObject request) throws JSONException {
        lastRequests.put(route, request);
        JSONObject reply = new JSONObject();
        String email = request.optString("email");
        switch (route) {
            case "user/regist/1": {
                Account guest = newAccount();
                guest.name = "guest" + guest.uid;
                guest.pwd = UUID.randomUUID().toString().replace("-", "");
                return reply.put("code", OK).put("account", guest.name).put("pwd", guest.pwd);
            }
            case "user/regist/2": {
                if (find(a -> email.equals(a.email)) != null) {
                    return reply.put("code", TAKEN);
                }
                Account account = newAccount();
                account.name = email;
                account.email = email;
                account.pwd = request.getString("pwd");
                return reply.put("code", OK);
            }
            case "user/auth/1":
                return auth(find(a -> a.name.equals(request.optString("account"))), request, reply);
            case "user/auth/2":
                return auth(find(a -> email.equals(a.email)), request, reply);
            case "user/checkUserInfoExist/2":
                return reply.put("code", OK).put("exist", find(a -> email.equals(a.email)) == null ? 0 : 1);
            case "captcha/sendCaptchaByMail": {
                String code = String.format("%06d", random.nextInt(1000000));
                mailbox.put(email, code);
                System.out.println("AccountServer: mail to " + email + ": your verify code is " + code);
                return reply.put("code", OK).put("ttl", CODE_TTL_SECONDS);
            }
            case "user/bindEmail": {
                Account guest = find(a -> a.uid.equals(request.optString("uid")));
                if (!takeCode(request)) {
                    return reply.put("code", WRONG_CODE);
                }
                if (guest == null || find(a -> email.equals(a.email)) != null) {
                    return reply.put("code", guest == null ? NOT_FOUND : TAKEN);
                }
                guest.email = email;
                guest.pwd = request.getString("pwd");
                return reply.put("code", OK);
            }
            case "user/changePasswordWithoutVerify/2": {
                Account account = find(a -> email.equals(a.email));
                if (!takeCode(request)) {
                    return reply.put("code", WRONG_CODE);
                }
                if (account == null) {
                    return reply.put("code", NOT_FOUND);
                }
                account.pwd = request.getString("pwd");
                return reply.put("code", OK);
            }
            default:
                return null;
        }
    }

    private JSONObject auth(Account account, JSONObject request, JSONObject reply) throws JSONException {
        if (account == null || !account.pwd.equals(request.optString("pwd"))) {
            return reply.put("code", account == null ? NOT_FOUND : WRONG_PASSWORD);
        }
        return reply.put("code", OK)
                .put("uid", account.uid)
                .put("sid", UUID.randomUUID().toString())
                .put("name", account.name)
                .put("binde", account.email == null ? 0 : 1)
                .put("bindm", 0);
    }

    private boolean takeCode(JSONObject request) {
        String email = request.optString("email");
        boolean matches = mailbox.containsKey(email) && mailbox.get(email).equals(request.optString("verifycode"));
        if (matches) {
            mailbox.remove(email);
        }
        return matches;
    }

    private Account newAccount() {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        accounts.add(account);
        return account;
    }

    private Account find(Predicate<Account> matches) {
        return accounts.stream().filter(matches).findFirst().orElse(null);
    }
}
