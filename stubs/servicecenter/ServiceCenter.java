// Stand-in for the company service ServiceCenter.axd, which can't be had here: a small working
// replacement that answers the app's calls from the data file data.json beside it and serves the files
// under files/ (a head image, the update package). Changes (a password, a punch) last while it runs.
// Runs and tests reach it as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the address in
// the app's code stays.
package servicecenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceCenter {
    private final File folder;
    private final JSONObject data;
    private final HttpServer server;

    public ServiceCenter(File folder) throws IOException, JSONException {
        this.folder = folder;
        data = new JSONObject(new String(Files.readAllBytes(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ServiceCenter.axd", this::service);
        server.createContext("/files/", this::file);
    }

    /** Starts serving on a free port of 127.0.0.1 and returns the port. */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void service(HttpExchange exchange) throws IOException {
        JSONObject result;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            result = call(request.getString("classname") + "." + request.getString("methodname"),
                    request.getJSONObject("parameters"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(folder, "files/" + new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject call(String method, JSONObject p) throws JSONException {
        JSONObject employee = find(data.getJSONArray("employees"), "id", p.optString("empid"));
        switch (method) {
            case "EmployeeHandler.EmployeeLogin":
                employee = find(data.getJSONArray("employees"), "empnum", p.optString("empnum"));
                if (employee == null || !employee.getString("password").equals(p.optString("password"))) {
                    return answer(true, "用户名或密码错误", "");
                }
                return answer(false, "", withoutPassword(employee));
            case "EmployeeHandler.GetEmployeeInfo":
                if (employee == null) {
                    return answer(true, "没有该员工", "");
                }
                return answer(false, "", withoutPassword(employee));
            case "EmployeeHandler.ModifyPasswold":
                if (employee == null || !employee.getString("password").equals(p.optString("oldpwd"))) {
                    return answer(true, "原密码错误", "");
                }
                employee.put("password", p.getString("newpwd"));
                return answer(false, "密码修改成功", "");
            case "AboutHandler.GetAbout":
                return answer(false, "", data.getJSONObject("about"));
            case "ClientVersionHandler.CheckVersion":
                return checkVersion(p.optString("type"), Integer.parseInt(p.optString("vcode", "0")));
            case "AttendanceHandler.GetAttendanceList":
                return answer(false, "", records(p.optString("empid")));
            case "AttendanceHandler.AddAttendance":
                if (employee == null) {
                    return answer(true, "没有该员工", "");
                }
                return punch(employee, p.optString("deoid"), p.optString("imei"));
            default:
                return answer(true, "没有该服务：" + method, "");
        }
    }

    /** Message "1" with the newest version of that client type when it is newer than vcode. */
    private JSONObject checkVersion(String type, int vcode) throws JSONException {
        JSONObject newest = null;
        JSONArray versions = data.getJSONArray("versions");
        for (int i = 0; i < versions.length(); i++) {
            JSONObject version = versions.getJSONObject(i);
            if (version.getString("clienttype").equals(type)
                    && (newest == null || version.getInt("versioncode") > newest.getInt("versioncode"))) {
                newest = version;
            }
        }
        if (newest != null && newest.getInt("versioncode") > vcode) {
            return answer(false, "1", newest);
        }
        return answer(false, "已是最新版本", "");
    }

    /** The employee's records, newest first, as a ReportMode. */
    private JSONObject records(String empid) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray records = data.getJSONArray("records");
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).getString("empid").equals(empid)) {
                rows.add(records.getJSONObject(i));
            }
        }
        rows.sort((a, b) -> b.optString("attencedate").compareTo(a.optString("attencedate")));
        return new JSONObject().put("Rows", new JSONArray(rows)).put("Total", rows.size());
    }

    /**
     * Records a punch in ("0") or out ("1") on today's record, with its state from the working hours:
     * in "1" on time or "-1" late, out "1" or "-2" early.
     */
    private JSONObject punch(JSONObject employee, String deoid, String imei) throws JSONException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String time = now.substring(11);
        JSONObject hours = data.getJSONObject("hours");
        JSONObject record = null;
        JSONArray records = data.getJSONArray("records");
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            if (r.getString("empid").equals(employee.getString("id")) && r.getString("attencedate").equals(now.substring(0, 10))) {
                record = r;
            }
        }
        if (record == null) {
            record = new JSONObject().put("id", String.valueOf(records.length() + 1)).put("empid", employee.getString("id"))
                    .put("attencedate", now.substring(0, 10)).put("signinstate", "0").put("signoutstate", "0");
            records.put(record);
        }
        if (deoid.equals("0")) {
            record.put("signintime", now).put("signinmobile", imei)
                    .put("signinstate", time.compareTo(hours.getString("signintime")) <= 0 ? "1" : "-1");
        } else if (deoid.equals("1")) {
            record.put("signouttime", now).put("signoutmobile", imei)
                    .put("signoutstate", time.compareTo(hours.getString("signouttime")) >= 0 ? "1" : "-2");
        } else {
            return answer(true, "打卡类型错误", "");
        }
        return answer(false, "打卡成功", new JSONObject().put("signtime", now).put("set", hours));
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject withoutPassword(JSONObject employee) throws JSONException {
        JSONObject copy = new JSONObject(employee.toString());
        copy.remove("password");
        return copy;
    }

    private static JSONObject answer(boolean isError, String message, Object data) throws JSONException {
        return new JSONObject().put("iserror", isError).put("message", message).put("data", data.toString());
    }
}
