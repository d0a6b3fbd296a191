/*
 * Stand-in for the bank's payment server, which can't be had here: a small HTTP server on this
 * machine, at the address of ServerConfig's setting (system property symetor.pay.server) and the
 * paths ServerConfig names. It answers what the SDK sends, computed from the request and the
 * accounts in stubs/accounts.csv, and prints the picture and SMS codes on its console, as the
 * screen and the phone would show them. Run alone with: java ... com.symetor.pay.stub.PayServer
 */
package com.symetor.pay.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.symetor.pay.net.ServerConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class PayServer {

    static final String SMS_PATH = "/paysdk/sms";
    static final String NO_CARD_PAGE = "/paysdk/nocard.html";

    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, String> pictureCodes = new HashMap<>();
    private final Map<String, Flow> flows = new HashMap<>();
    private final AtomicInteger flowCount = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** One payment between step 1 and step 2. */
    static final class Flow {
        String[] account;
        Map<String, String> order;
        String smsCode;
        String msgIndex;
    }

    public static void main(String[] args) throws IOException {
        new PayServer().start();
    }

    public PayServer start() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.csv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isBlank()) {
                String[] a = line.split(",", -1);
                accounts.put(a[0], a);
            }
        }
        URI address = URI.create(ServerConfig.getServerUrl(ServerConfig.serverType));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(ServerConfig.decode(ServerConfig.imagePathCodes), ex -> answer(ex, picture(form(ex))));
        server.createContext(ServerConfig.decode(ServerConfig.payPathCodes), ex -> answer(ex, pay(form(ex))));
        server.createContext(SMS_PATH, ex -> answer(ex, resend(form(ex))));
        server.createContext(NO_CARD_PAGE, ex -> answer(ex, "<html><body><p>无卡密码支付：请在柜台开通后使用。</p></body></html>"));
        server.start();
        System.out.println("[pay server] listening at " + address);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The picture code the server made for a seed, as its console shows it. */
    public synchronized String pictureCode(String seed) {
        return pictureCodes.get(seed);
    }

    /** The SMS code the server sent for a flow, as the phone shows it. */
    public synchronized String smsCode(String flowNo) {
        return flows.get(flowNo).smsCode;
    }

    private synchronized Object picture(Map<String, String> f) throws IOException {
        String seed = f.getOrDefault("SEED", "");
        String code = String.format("%04d", Math.floorMod(seed.hashCode() * 7919L, 10000L));
        pictureCodes.put(seed, code);
        System.out.println("[pay server] picture code for seed " + seed + ": " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF8E1));
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 10, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private synchronized String pay(Map<String, String> f) {
        String tx = f.get("TXCODE");
        if (tx == null) {
            return errorPage("E001", "请求不完整，请重试", "anchor");
        }
        switch (tx) {
        case "SP4009":
            return step1(f);
        case "SP4010":
        case "SP4014":
            return step2(f, tx.equals("SP4014"));
        default:
            return errorPage("E002", "不支持的交易：" + tx, "close");
        }
    }

    private String step1(Map<String, String> f) {
        if (f.getOrDefault("MERCHANTID", "").isEmpty()) {
            return errorPage("E003", "商户号不能为空", "close");
        }
        String[] a = accounts.get(f.get("acct_no"));
        if (a == null || !a[2].equals(f.get("mobile_No"))) {
            return refusal("E101", "账号或手机号不正确");
        }
        String code = pictureCodes.get(f.get("systemTime"));
        if (code == null || !code.equals(f.get("checkCode"))) {
            return json(map("RESULTCODE", "1", "MESSAGE", "验证码错误，请重新输入"));
        }
        Flow flow = new Flow();
        flow.account = a;
        flow.order = f;
        String flowNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", flowCount.incrementAndGet());
        flows.put(flowNo, flow);
        sendSms(flowNo, String.valueOf(flowCount.get() % 99 + 1));
        String branch = f.get("BRANCHID");
        return json(map("RESULTCODE", "0", "flag", a[5], "Openflag", "yes".equals(a[4]) ? "0" : "1",
                "acct_typ", a[3], "mobileNo", a[2], "mer_name", "商户" + f.get("MERCHANTID"), "url", NO_CARD_PAGE,
                "msgIndex", flow.msgIndex, "resentCount", "3", "smsUrl", SMS_PATH, "maxTime", "60",
                "FlowNo", flowNo, "BRANCHID", branch, "USERID", "U" + a[0].substring(a[0].length() - 8),
                "USERNAME", a[1], "smsContext", "短信验证码已发送至手机" + mask(a[2]) + "，序号" + flow.msgIndex,
                "cust_name", a[1], "ass_acct_bran", branch, "cunt_no", "1", "merUrl1", "", "MBSKEY", digest(flowNo + a[0]),
                "merServerUrl1", "", "ValFlag", "1"));
    }

    private String step2(Map<String, String> f, boolean check) {
        Flow flow = flows.get(f.get("FlowNo"));
        if (flow == null) {
            return refusal("E201", "交易流水不存在");
        }
        if (!flow.smsCode.equals(f.get("ValCode"))) {
            return json(map("RESULTCODE", "1", "MESSAGE", "短信验证码错误，请重新输入"));
        }
        String[] a = flow.account;
        if (check && (!a[1].equals(f.get("NAME")) || !a[6].equals(f.get("CARDCODE"))
                || "30".equals(a[3]) && (!a[7].equals(f.get("CVVS")) || !a[8].equals(f.get("CARDTIME"))))) {
            return refusal("E202", "账户验证未通过");
        }
        flows.remove(f.get("FlowNo"));
        String journal = "J" + f.get("FlowNo");
        return json(map("RESULTCODE", "0", "BJOURNAL", journal, "BRANCHID", f.get("BRANCHID"),
                "ORDERID", f.get("order_no"), "PAYMENT", f.get("amount"), "CHANNEL", "01",
                "MERCHANTID", f.get("merchant_code"), "POSID", flow.order.get("POSID"),
                "REMARK1", f.get("REMARK1"), "REMARK2", f.get("REMARK2"), "SUCCESS", "Y",
                "SIGNBANK", digest(journal + f.get("order_no") + f.get("amount")), "USERACCNO", a[0],
                "RETURNURL", f.get("merUrl1"), "ACCDATE", new SimpleDateFormat("yyyyMMdd").format(new Date())));
    }

    private synchronized String resend(Map<String, String> f) {
        if (!flows.containsKey(f.get("smsFlowNo"))) {
            return refusal("E301", "交易流水不存在");
        }
        sendSms(f.get("smsFlowNo"), f.get("msgindex"));
        return json(map("RESULTCODE", "0"));
    }

    private void sendSms(String flowNo, String msgIndex) {
        Flow flow = flows.get(flowNo);
        flow.msgIndex = msgIndex;
        flow.smsCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[pay server] SMS to " + flow.account[2] + ": flow " + flowNo + ", index " + msgIndex
                + ", code " + flow.smsCode);
    }

    private static String refusal(String code, String message) {
        return json(map("RESULTCODE", "2", "ERRORCODE", code, "MESSAGE", message));
    }

    private static String errorPage(String code, String message, String action) {
        return "<html><body><p>" + code + "</p><p>" + message + "</p><" + action + "></" + action + "></body></html>";
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    private static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":\"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append('}').toString();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static void answer(HttpExchange ex, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
