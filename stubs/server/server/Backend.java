package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

/** State and routes of the backend replacement; the data format is described in BackendServer. */
class Backend {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final int PAGE = 10;

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static class Rider {
        int id, referrer, isUp;
        String mobile, password, riderNo, trueName, nickname, avatar, zhifubao, license;
        String infoCheck, faceCheck, moneyState, earnest, examCheck;
        long income, createTime;
        LocalDate signDay;
        Double lat, lon;
        String face, faceCheckPhoto;
        final Map<String, String> profile = new LinkedHashMap<>();
        List<Map<String, Object>> cards, bills, points, messages;
        final List<Map<String, Object>> wears = new ArrayList<>(), payments = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    static class Order {
        String no, addPrice, isYuyue, content, memberMobile, sAddr, sMobile, eAddr, eMobile, code;
        int type, riderId, flow;
        long price, createTime, time, jiedanTime, legStart, finishTime;
        boolean good;
        Double sLat, sLon, eLat, eLon, riderLat, riderLon;
        final Map<String, String> extra = new LinkedHashMap<>(), pics = new LinkedHashMap<>();
    }

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final List<Rider> riders = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int cardSeq;

    Backend(JsonObject data) {
        this.data = data;
        long now = now();
        for (JsonElement e : array("riders")) {
            JsonObject o = e.getAsJsonObject();
            Rider r = newRider(str(o, "mobile", ""), (int) lng(o, "rider_id", 0));
            r.password = str(o, "password", "");
            r.trueName = str(o, "true_name", "");
            r.nickname = str(o, "nickname", "");
            r.avatar = str(o, "avatar_url", "");
            r.zhifubao = str(o, "zhifubao_no", "");
            r.license = str(o, "driving_license", "");
            r.infoCheck = str(o, "rider_info_check", r.infoCheck);
            r.faceCheck = str(o, "face_recognition_check", r.faceCheck);
            r.moneyState = str(o, "earnest_money_state", r.moneyState);
            r.examCheck = str(o, "exam_check", r.examCheck);
            boolean paid = "1".equals(r.moneyState) || "2".equals(r.moneyState);
            r.earnest = str(o, "earnest_money", paid ? str(data, "earnest_money", "0") : "0");
            r.income = cents(str(o, "income", "0"));
            r.signDay = o.has("signed_today") && o.get("signed_today").getAsBoolean() ? today() : null;
            r.isUp = (int) lng(o, "is_up", 0);
            r.lat = dbl(o, "lat");
            r.lon = dbl(o, "lon");
            r.createTime = lng(o, "create_time", now);
            r.cards = rows(o, "bank_cards");
            for (Map<String, Object> card : r.cards) card.put("id", String.valueOf(++cardSeq));
            r.bills = rows(o, "bills");
            r.points = rows(o, "points");
            r.messages = rows(o, "messages");
            if (o.has("token")) tokens.put(str(o, "token", ""), r.id);
        }
        for (JsonElement e : array("riders")) {
            Rider referrer = byMobile(str(e.getAsJsonObject(), "r_mobile", ""));
            if (referrer != null) byMobile(str(e.getAsJsonObject(), "mobile", "")).referrer = referrer.id;
        }
        for (JsonElement e : array("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order d = new Order();
            d.no = str(o, "order_no", "");
            d.type = (int) lng(o, "type", 1);
            d.price = cents(str(o, "price", "0"));
            d.addPrice = str(o, "add_price", "");
            d.isYuyue = str(o, "is_yuyue", "0");
            d.createTime = lng(o, "create_time", now);
            d.time = lng(o, "time", d.createTime);
            d.memberMobile = str(o, "member_mobile", "");
            d.content = str(o, "content", "");
            JsonObject s = o.has("start") ? o.getAsJsonObject("start") : null, t = o.has("end") ? o.getAsJsonObject("end") : null;
            d.sAddr = str(s, "address", "");
            d.sLat = dbl(s, "lat");
            d.sLon = dbl(s, "lon");
            d.sMobile = str(s, "mobile", "");
            d.eAddr = str(t, "address", "");
            d.eLat = dbl(t, "lat");
            d.eLon = dbl(t, "lon");
            d.eMobile = str(t, "mobile", "");
            if (o.has("extra")) {
                for (Entry<String, JsonElement> x : o.getAsJsonObject("extra").entrySet()) d.extra.put(x.getKey(), x.getValue().getAsString());
            }
            d.riderId = (int) lng(o, "rider_id", 0);
            d.flow = (int) lng(o, "flow_state", 0);
            d.jiedanTime = d.riderId == 0 ? 0 : lng(o, "jiedan_time", now);
            d.legStart = d.flow >= 3 ? d.jiedanTime : 0;
            d.finishTime = d.flow == 6 ? lng(o, "finish_time", now) : 0;
            d.good = o.has("good") && o.get("good").getAsBoolean();
            orders.put(d.no, d);
        }
    }

    synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    synchronized String orderCode(String orderNo) {
        Order o = orders.get(orderNo);
        return o == null ? null : o.code;
    }

    synchronized byte[] orderPhoto(String orderNo, String key) {
        Order o = orders.get(orderNo);
        String url = o == null ? null : o.pics.get(key);
        return url == null ? null : uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    synchronized Map<String, Object> call(String path, Map<String, String> p, Map<String, Upload> f, String base) {
        try {
            return route(path, p, f, base);
        } catch (Fail e) {
            return map("code", 0, "msg", e.getMessage());
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, Map<String, Upload> f, String base) {
        Rider r;
        Order o;
        switch (path) {
            // accounts
            case "/rider/sendcode/regcode":
                return sendCode(p, "register");
            case "/rider/sendcode/findcode":
                return sendCode(p, "find");
            case "/rider/sendcode/editmobilecode":
                return sendCode(p, "editMobile");
            case "/rider/register/index":
                return register(p);
            case "/rider/login/index": {
                r = byMobile(p.getOrDefault("loginName", "").trim());
                if (r == null) throw new Fail("该手机号未注册");
                if (!r.password.equals(p.getOrDefault("password", "").trim())) throw new Fail("密码错误");
                String token = hex(16);
                tokens.put(token, r.id);
                Map<String, Object> m = info(r);
                m.putAll(check(r));
                m.put("token", token);
                return ok("登录成功", m);
            }
            case "/rider/rider/findpassword":
                r = byMobile(p.getOrDefault("mobile", "").trim());
                if (r == null) throw new Fail("该手机号未注册");
                String password = need(p, "password", "请设置新密码");
                useCodes("find", r.mobile, p.get("code"));
                r.password = password;
                logout(r);
                return ok("密码已重置，请登录", null);
            case "/rider/rider/editmobile": {
                r = rider(p);
                String old = need(p, "old_mobile", "请输入旧手机号"), mobile = need(p, "new_mobile", "请输入新手机号");
                if (!old.equals(r.mobile)) throw new Fail("旧手机号不正确");
                if (!mobile.matches("1\\d{10}")) throw new Fail("请输入有效新手机号");
                if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
                useCodes("editMobile", old, p.get("code"), mobile, p.get("code1"));
                r.mobile = mobile;
                logout(r);
                return ok("手机号已更换，请重新登录", null);
            }
            case "/rider/rider/editpassword":
                r = rider(p);
                if (!r.password.equals(p.get("oldPassword"))) throw new Fail("原密码错误");
                String newPassword = need(p, "newPassword", "请输入新密码");
                if (!newPassword.equals(p.get("rePassword"))) throw new Fail("确认密码和新密码不一致");
                r.password = newPassword;
                logout(r);
                return ok("密码修改成功", null);
            case "/rider/member/editnickname":
                rider(p).nickname = need(p, "nickname", "请输入昵称");
                return ok("修改成功", null);
            case "/rider/rider/editavatar":
                r = rider(p);
                r.avatar = store(base, file(f, "file", "请选择头像图片"));
                return ok("头像已更新", r.avatar);
            case "/rider/rider/riderinfo":
                return ok("获取成功", info(rider(p)));
            case "/rider/rider/check":
                return ok("获取成功", check(rider(p)));

            // onboarding
            case "/rider/city/index":
                return ok("获取成功", array("cities"));
            case "/rider/rider/riderbaseinfo":
                return baseInfo(p, f, base);
            case "/rider/rider/riderface":
                r = rider(p);
                r.face = store(base, file(f, "face", "请上传面部照片"));
                r.faceCheck = "4";
                return ok("采集成功", null);
            case "/rider/rider/earnestmoneyvalue":
                return ok("获取成功", str(data, "earnest_money", "0"));
            case "/rider/earnestmoney/pay":
                return pay(p);
            case "/rider/earnestmoney/refund":
                r = rider(p);
                if (!"1".equals(r.moneyState)) throw new Fail("您还未缴纳保证金");
                r.moneyState = "2";
                message(r, "解约申请", "您的保证金退还申请已提交，请等待审核");
                return ok("解约申请已提交，请等待审核", null);
            case "/rider/rider/question":
                return ok("获取成功", array("questions"));
            case "/rider/rider/examcheck":
                return exam(p);

            // duty
            case "/rider/rider/sign": {
                r = rider(p);
                gate(r);
                return ok("获取成功", map("sign", today().equals(r.signDay) ? 1 : 0, "is_up", onDuty(r) ? 1 : 0));
            }
            case "/rider/rider/up":
                r = rider(p);
                gate(r);
                if (!today().equals(r.signDay)) throw new Fail("请先完成今日人脸识别");
                r.isUp = 1;
                return ok("上工成功", null);
            case "/rider/rider/riderfacecheck":
                r = rider(p);
                gate(r);
                r.faceCheckPhoto = store(base, file(f, "file", "请上传照片"));
                r.signDay = today();
                r.isUp = 1;
                return ok("识别成功", null);
            case "/rider/rider/off":
                r = rider(p);
                if (!mine(r).isEmpty()) throw new Fail("当前有进行中的订单，不能收工哦～");
                r.isUp = 0;
                return ok("收工成功", null);
            case "/rider/riderredis/put":
                r = rider(p);
                try {
                    r.lat = Double.valueOf(p.get("lat"));
                    r.lon = Double.valueOf(p.get("lon"));
                } catch (RuntimeException e) {
                    throw new Fail("定位信息错误");
                }
                return ok("已更新", null);
            case "/app/index/getshoptel": {
                String province = p.getOrDefault("province_name", ""), city = p.getOrDefault("city_name", "");
                JsonObject tels = data.has("shop_tels") ? data.getAsJsonObject("shop_tels") : new JsonObject();
                for (String key : new String[]{province + "/" + city + "/" + p.getOrDefault("area_name", ""), province + "/" + city, province, ""}) {
                    if (tels.has(key)) return ok("获取成功", map("mobile", tels.get(key).getAsString()));
                }
                throw new Fail("暂无该地区客服电话");
            }

            // orders
            case "/rider/order/index":
                return waiting(p);
            case "/rider/order/enroll":
                r = rider(p);
                gate(r);
                if (!onDuty(r)) throw new Fail("请先上工");
                o = order(p);
                if (o.riderId == r.id) throw new Fail("您已抢到该订单");
                if (o.riderId != 0) throw new Fail("手慢了，该订单已被抢走");
                if (o.type == 6 && !"1".equals(r.license)) throw new Fail("没有驾照不能接代驾的单哦～");
                o.riderId = r.id;
                o.flow = 0;
                o.jiedanTime = now();
                o.riderLat = r.lat;
                o.riderLon = r.lon;
                return ok("抢单成功", null);
            case "/rider/order/being":
                return ok("获取成功", mine(rider(p)).stream().map(d -> map("order_no", d.no, "order_type", d.type,
                        "order_type_name", label(d.type), "start_address", d.sAddr, "end_address", d.eAddr)).collect(Collectors.toList()));
            case "/rider/order/orderinfo":
                return ok("获取成功", detail(visible(rider(p), p)));
            case "/rider/order/show": {
                o = visible(rider(p), p);
                return ok("获取成功", map("type_name", label(o.type), "flow", o.riderId == 0 ? "待接单" : steps(o.type)[o.flow], "info", keyValues(o)));
            }
            case "/rider/order/flowstate": {
                o = active(rider(p), p);
                int next;
                try {
                    next = Integer.parseInt(p.getOrDefault("flow_state", "").trim());
                } catch (NumberFormatException e) {
                    throw new Fail("请按照顺序操作");
                }
                if (next != o.flow + 1 || next > 5) throw new Fail("请按照顺序操作");
                for (String k : new String[]{"pic", "pic1"}) {
                    if (f.containsKey(k)) o.pics.put(k, store(base, f.get(k)));
                }
                o.flow = next;
                if (next == 3) o.legStart = now();
                return ok(steps(o.type)[next], null);
            }
            case "/rider/order/sendovercode":
                o = active(rider(p), p);
                if (o.flow != 5) throw new Fail("请按照顺序操作");
                o.code = String.format("%04d", random.nextInt(10000));
                sms(first(o.memberMobile, o.eMobile, o.sMobile), "您的订单" + o.no + "完成验证码为" + o.code + "，请在骑手完成服务后告知骑手。");
                return ok("验证码已发送", null);
            case "/rider/order/checkovercode": {
                r = rider(p);
                o = active(r, p);
                if (o.flow != 5) throw new Fail("请按照顺序操作");
                if (o.code != null && !o.code.equals(p.get("code"))) throw new Fail("验证码错误");
                long dayStart = today().atStartOfDay(ZONE).toEpochSecond();
                boolean wearToday = r.wears.stream().anyMatch(w -> Long.parseLong((String) w.get("create_time")) >= dayStart);
                o.flow = 6;
                o.finishTime = now();
                r.income += o.price;
                record(r.bills, "money", money(o.price), "type_name", "订单收入");
                int pts = (int) lng(data, "points_per_order", 0);
                if (pts > 0) record(r.points, "point", String.valueOf(pts), "reason", "完成订单" + o.no);
                message(r, "订单完成", "订单" + o.no + "已完成，收入" + money(o.price) + "元已入账");
                return ok("订单已完成", wearToday ? "0" : "1");
            }
            case "/rider/order/changerider": {
                r = rider(p);
                o = active(r, p);
                boolean fee = now() - o.jiedanTime > 180;
                o.riderId = 0;
                o.flow = 0;
                o.jiedanTime = o.legStart = 0;
                o.code = null;
                o.riderLat = o.riderLon = null;
                o.pics.clear();
                if (fee) {
                    r.income -= 300;
                    record(r.bills, "money", money(-300), "type_name", "转单扣费");
                }
                return ok(fee ? "转单成功，扣除3元" : "转单成功", null);
            }
            case "/rider/rider/wear": {
                r = rider(p);
                o = orders.get(p.getOrDefault("order_no", ""));
                if (o == null || o.riderId != r.id) throw new Fail("订单不存在");
                record(r.wears, "order_no", o.no, "url", store(base, file(f, "wear", "请上传照片")));
                return ok("上传成功", null);
            }

            // money
            case "/rider/rider/income":
                return ok("获取成功", page(newestFirst(rider(p).bills), p));
            case "/rider/rider/withdrawadd":
                return withdraw(p);
            case "/rider/rider/editzhifubaono":
                rider(p).zhifubao = need(p, "zhifubo_no", "请输入支付宝账号");
                return ok("绑定成功", null);
            case "/rider/rider/bankcardlist":
                return ok("获取成功", rider(p).cards);
            case "/rider/rider/bankcardadd": {
                r = rider(p);
                Map<String, Object> card = map("id", String.valueOf(cardSeq + 1));
                for (String k : new String[]{"bank_name", "bank_card_no", "mobile", "username"}) card.put(k, need(p, k, "请完善银行卡信息"));
                r.cards.add(card);
                cardSeq++;
                return ok("添加成功", null);
            }
            case "/rider/rider/bankcarddelete":
                if (!rider(p).cards.removeIf(c -> c.get("id").equals(p.get("id")))) throw new Fail("银行卡不存在");
                return ok("解绑成功", null);

            // pages
            case "/rider/rider/message":
                return ok("获取成功", page(newestFirst(rider(p).messages), p));
            case "/rider/rider/points": {
                r = rider(p);
                Map<String, Object> m = page(newestFirst(r.points), p);
                m.put("sum", pointSum(r));
                return ok("获取成功", m);
            }
            case "/rider/rider/lastlevel":
            case "/rider/rider/thislevel":
                return ok("获取成功", level(rider(p), path.endsWith("thislevel")));
            case "/rider/rider/chengjiu": {
                r = rider(p);
                LocalDate day = today();
                String type = p.getOrDefault("day_type", "");
                long from = "1".equals(type) ? day.atStartOfDay(ZONE).toEpochSecond() : "2".equals(type) ? weekStart(0) : 0;
                int[] c = counts(r, from, Long.MAX_VALUE);
                return ok("获取成功", map("jie", c[0], "haoping", c[1], "tuijian", c[2]));
            }
            case "/rider/rider/honor":
                return honor(p.getOrDefault("type", ""));
            case "/rider/rider/sharenum": {
                r = rider(p);
                long reward = 0;
                for (Map<String, Object> b : r.bills) {
                    if ("推荐奖励".equals(b.get("type_name"))) reward += cents((String) b.get("money"));
                }
                return ok("获取成功", map("money", money(reward), "count", counts(r, 0, Long.MAX_VALUE)[2]));
            }
            case "/rider/text/gettext": {
                JsonObject texts = data.has("texts") ? data.getAsJsonObject("texts") : new JsonObject();
                if (!texts.has(p.getOrDefault("mark", ""))) throw new Fail("内容不存在");
                return ok("获取成功", texts.get(p.get("mark")));
            }
            case "/rider/text/ketang":
                return ok("获取成功", array("ketang"));
            case "/rider/rider/promoter": {
                JsonObject versions = data.has("versions") ? data.getAsJsonObject("versions") : new JsonObject();
                if (!versions.has(p.getOrDefault("type", ""))) throw new Fail("暂无版本信息");
                return ok("获取成功", versions.get(p.get("type")));
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    // ---- accounts

    private Map<String, Object> sendCode(Map<String, String> p, String purpose) {
        String mobile = p.getOrDefault("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入有效手机号");
        if ("register".equals(purpose) && byMobile(mobile) != null) throw new Fail("该手机号已注册");
        if ("find".equals(purpose) && byMobile(mobile) == null) throw new Fail("该手机号未注册");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, new String[]{purpose, code});
        sent.put(mobile, code);
        sms(mobile, "您的验证码为" + code + "，请勿泄露给他人。");
        return ok("验证码已发送", null);
    }

    /** Checks each (mobile, code) pair against the code last sent to that mobile for the purpose, then uses them up. */
    private void useCodes(String purpose, String... mobileCode) {
        for (int i = 0; i < mobileCode.length; i += 2) {
            String[] c = codes.get(mobileCode[i]);
            if (c == null || !c[0].equals(purpose) || !c[1].equals(mobileCode[i + 1] == null ? "" : mobileCode[i + 1].trim())) throw new Fail("验证码错误");
        }
        for (int i = 0; i < mobileCode.length; i += 2) codes.remove(mobileCode[i]);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim(), referrer = p.getOrDefault("r_mobile", "").trim();
        String password = need(p, "password", "请设置密码");
        if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
        Rider ref = referrer.isEmpty() ? null : byMobile(referrer);
        if (!referrer.isEmpty() && ref == null) throw new Fail("推荐人手机号未注册");
        useCodes("register", mobile, p.get("code"));
        Rider r = newRider(mobile, 0);
        r.password = password;
        r.createTime = now();
        if (ref != null) {
            r.referrer = ref.id;
            long reward = cents(str(data, "referral_reward", "0"));
            if (reward > 0) {
                ref.income += reward;
                record(ref.bills, "money", money(reward), "type_name", "推荐奖励");
            }
        }
        return ok("注册成功", null);
    }

    private Rider newRider(String mobile, int id) {
        Rider r = new Rider();
        if (id == 0) {
            for (Rider other : riders) id = Math.max(id, other.id);
            id++;
        }
        r.id = id;
        r.mobile = mobile;
        r.riderNo = "QS" + (100000 + id);
        r.password = r.trueName = r.nickname = r.avatar = r.zhifubao = r.license = "";
        r.infoCheck = r.faceCheck = r.examCheck = "1";
        r.moneyState = r.earnest = "0";
        r.cards = new ArrayList<>();
        r.bills = new ArrayList<>();
        r.points = new ArrayList<>();
        r.messages = new ArrayList<>();
        riders.add(r);
        return r;
    }

    private void logout(Rider r) {
        tokens.values().removeIf(id -> id == r.id);
    }

    private Rider rider(Map<String, String> p) {
        Integer id = tokens.get(p.getOrDefault("token", ""));
        if (id == null) throw new Fail("登录已失效，请重新登录");
        for (Rider r : riders) {
            if (r.id == id) return r;
        }
        throw new Fail("登录已失效，请重新登录");
    }

    private Rider byMobile(String mobile) {
        for (Rider r : riders) {
            if (r.mobile.equals(mobile)) return r;
        }
        return null;
    }

    private Map<String, Object> info(Rider r) {
        return map("rider_id", String.valueOf(r.id), "mobile", r.mobile, "rider_no", r.riderNo, "true_name", name(r),
                "income", money(r.income), "point", String.valueOf(pointSum(r)), "avatar_url", r.avatar,
                "zhifubao_no", r.zhifubao, "driving_license", r.license, "level", levelName(r));
    }

    private static String name(Rider r) {
        return r.nickname.isEmpty() ? r.trueName : r.nickname;
    }

    private Map<String, Object> check(Rider r) {
        return map("rider_info_check", r.infoCheck, "earnest_money", r.earnest, "earnest_money_state", r.moneyState,
                "face_recognition_check", r.faceCheck, "exam_check", r.examCheck);
    }

    // ---- onboarding

    private Map<String, Object> baseInfo(Map<String, String> p, Map<String, Upload> f, String base) {
        Rider r = rider(p);
        if ("2".equals(r.infoCheck)) throw new Fail("资料审核中，请勿重复提交");
        for (String k : new String[]{"true_name", "sex", "id_card", "address", "second_linkman", "driving_license", "area_code", "area_name"}) {
            r.profile.put(k, need(p, k, "请完善骑手资料"));
        }
        r.profile.put("plate_number", p.getOrDefault("plate_number", "").trim());
        for (String k : new String[]{"self_pic", "hand_id_card", "id_card_positive", "id_card_negative"}) file(f, k, "请上传完整的证件照片");
        for (String k : new String[]{"self_pic", "hand_id_card", "id_card_positive", "id_card_negative", "medical_certificate"}) {
            if (f.containsKey(k)) r.profile.put(k, store(base, f.get(k)));
        }
        r.trueName = r.profile.get("true_name");
        r.license = r.profile.get("driving_license");
        r.infoCheck = "2";
        message(r, "资料审核", "您的骑手资料已提交，请耐心等待审核");
        return ok("提交成功，请耐心等待审核", null);
    }

    private Map<String, Object> pay(Map<String, String> p) {
        Rider r = rider(p);
        if ("1".equals(r.moneyState)) throw new Fail("您已缴纳保证金");
        if ("2".equals(r.moneyState)) throw new Fail("您的退保申请正在审核中");
        String type = p.getOrDefault("pay_type", ""), no = "EM" + now() + hex(3);
        String amount = money(cents(str(data, "earnest_money", "0")));
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("请选择支付方式");
        record(r.payments, "out_trade_no", no, "pay_type", type, "total_amount", amount, "status", "0");
        if ("2".equals(type)) {
            // No payment provider is contacted: the payment row stays at status 0, moneyState is
            // left unchanged, and the Alipay-style order string is built locally and carries no
            // signature.
            try {
                return ok("下单成功", "out_trade_no=" + no + "&subject=" + URLEncoder.encode("骑手保证金", "UTF-8")
                        + "&body=" + r.riderNo + "&total_amount=" + amount + "&timestamp=" + now());
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        // These WeChat Pay-style fields are made up locally, and the MD5 sign below is keyed with
        // the trade number itself, not with a merchant key.
        Map<String, Object> m = map("partnerid", "rider", "prepayid", "wx" + no, "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", String.valueOf(now()));
        StringBuilder sign = new StringBuilder();
        for (String k : new String[]{"noncestr", "package", "partnerid", "prepayid", "timestamp"}) sign.append(k).append('=').append(m.get(k)).append('&');
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sign.append("key=").append(no).toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : md5) s.append(String.format("%02X", b));
            m.put("sign", s.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return ok("下单成功", m);
    }

    private Map<String, Object> exam(Map<String, String> p) {
        Rider r = rider(p);
        int right = 0, pass = (int) lng(data, "exam_pass", 0);
        for (JsonElement e : array("questions")) {
            JsonObject q = e.getAsJsonObject();
            String answer = p.get("answer[" + str(q, "id", "") + "]");
            if (answer == null || answer.isEmpty()) throw new Fail("请完成所有试题");
            if (answer.trim().equalsIgnoreCase(str(q, "answer", ""))) right++;
        }
        if (right < pass) {
            r.examCheck = "3";
            throw new Fail("考核未通过：答对" + right + "题，需答对" + pass + "题");
        }
        r.examCheck = "4";
        return ok("考核通过", "考核通过，答对" + right + "题");
    }

    /** What MainActivity checks before work, enforced here too. */
    private void gate(Rider r) {
        if ("2".equals(r.infoCheck)) throw new Fail("骑手资料审核中，请耐心等待或联系客服咨询详情");
        if (Arrays.asList("", "1", "3").contains(r.infoCheck)) throw new Fail("请完善骑手资料");
        if (Arrays.asList("", "1", "3").contains(r.faceCheck)) throw new Fail("请完成面部采集");
        if ("2".equals(r.moneyState)) throw new Fail("您的退保申请正在审核中");
        if (!"1".equals(r.moneyState)) throw new Fail("您还未缴纳保证金");
        if (Arrays.asList("", "1", "3").contains(r.examCheck)) throw new Fail("请完成考核");
    }

    private boolean onDuty(Rider r) {
        return r.isUp == 1 && today().equals(r.signDay);
    }

    // ---- orders

    private Map<String, Object> waiting(Map<String, String> p) {
        Rider r = rider(p);
        Double lat = dbl(p.get("lat"), r.lat), lon = dbl(p.get("lon"), r.lon);
        List<Order> list = orders.values().stream().filter(o -> o.riderId == 0).collect(Collectors.toList());
        if (lat != null && lon != null) {
            list.sort(Comparator.comparingDouble(o -> o.sLat != null ? km(lat, lon, o.sLat, o.sLon) : o.eLat != null ? km(lat, lon, o.eLat, o.eLon) : Double.MAX_VALUE));
        } else {
            list.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean here = lat != null && lon != null;
        for (Order o : list) {
            row(rows, "order_no", o.no, "order_type", o.type, "order_name", label(o.type), "order_price", money(o.price),
                    "is_yuyue", o.isYuyue, "start_address", o.sAddr, "end_address", o.eAddr,
                    "start_distance", here && o.sLat != null ? dist(lat, lon, o.sLat, o.sLon) : "",
                    "end_distance", o.eLat == null ? "" : o.sLat != null ? dist(o.sLat, o.sLon, o.eLat, o.eLon) : here ? dist(lat, lon, o.eLat, o.eLon) : "",
                    "add_price", o.addPrice);
        }
        return ok("获取成功", page(rows, p));
    }

    private Order order(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("order_no", ""));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    /** A waiting order, or one of the rider's own. */
    private Order visible(Rider r, Map<String, String> p) {
        Order o = order(p);
        if (o.riderId != 0 && o.riderId != r.id) throw new Fail("该订单已被其他骑手接单");
        return o;
    }

    /** One of the rider's orders in progress. */
    private Order active(Rider r, Map<String, String> p) {
        Order o = order(p);
        if (o.riderId != r.id) throw new Fail("订单不存在");
        if (o.flow >= 6) throw new Fail("订单已完成");
        return o;
    }

    private List<Order> mine(Rider r) {
        return orders.values().stream().filter(o -> o.riderId == r.id && o.flow < 6)
                .sorted(Comparator.comparingLong(o -> o.jiedanTime)).collect(Collectors.toList());
    }

    private String label(int type) {
        return str(data.has("order_types") ? data.getAsJsonObject("order_types") : null, String.valueOf(type), "");
    }

    /** Status after each flow_state 0-6, as the task screens of each order type walk them. */
    private static String[] steps(int type) {
        switch (type) {
            case 1:
                return new String[]{"已接单", "已联系客户", "已到达购买地点", "已购买商品", "已联系收货人", "已到达收货地点", "已完成"};
            case 2:
            case 3:
                return new String[]{"已接单", "已联系客户", "已到达取货地点", "已取货", "已联系收货人", "已到达收货地点", "已完成"};
            case 4:
                return new String[]{"已接单", "已联系客户", "已出发", "已到达排队地点", "排队中", "排队已结束", "已完成"};
            case 7:
                return new String[]{"已接单", "已联系寄件人", "已到达取件地点", "已拍摄物品", "已拍摄寄件凭证", "已到达", "已完成"};
            default:
                return new String[]{"已接单", "已联系客户", "已出发", "已到达指定地点", "服务中", "服务已结束", "已完成"};
        }
    }

    private Map<String, Object> detail(Order o) {
        Map<String, Object> m = map("order_no", o.no, "order_type", label(o.type), "price", money(o.price), "is_yuyue", o.isYuyue,
                "flow_state", o.flow, "jiedan_time", String.valueOf(o.jiedanTime), "start_time", String.valueOf(o.type == 7 ? o.time : o.legStart),
                "rider_lat", o.riderLat == null ? "" : String.valueOf(o.riderLat), "rider_lon", o.riderLon == null ? "" : String.valueOf(o.riderLon),
                "member_mobile", o.memberMobile, "order_key_value", keyValues(o));
        Map<String, Object> i = new LinkedHashMap<>(o.extra);
        String time = String.valueOf(o.time), distance = o.sLat == null || o.eLat == null ? "" : dist(o.sLat, o.sLon, o.eLat, o.eLon);
        i.put("content", o.content);
        switch (o.type) {
            case 1:
                put(i, "buy_address", o.sAddr, "buy_lat", o.sLat, "buy_lon", o.sLon, "buy_time", time,
                        "address", o.eAddr, "lat", o.eLat, "lon", o.eLon, "mobile", o.eMobile, "distance", distance);
                break;
            case 2:
            case 3:
                put(i, "send_address", o.sAddr, "send_lat", o.sLat, "send_lon", o.sLon, "send_mobile", o.sMobile, "send_get_time", time,
                        "get_address", o.eAddr, "get_lat", o.eLat, "get_lon", o.eLon, "get_mobile", o.eMobile, "distance", distance);
                break;
            case 4:
            case 5:
                put(i, "address", o.sAddr, "lat", o.sLat, "lon", o.sLon, "mobile", first(o.sMobile, o.memberMobile), o.type == 4 ? "list_time" : "uu_time", time);
                break;
            case 6:
                put(i, "start_address", o.sAddr, "start_lat", o.sLat, "start_lon", o.sLon, "end_address", o.eAddr,
                        "end_lat", o.eLat, "end_lon", o.eLon, "end_mobile", o.eMobile, "help_time", time, "distance", distance);
                break;
            default:
                put(i, "start_address", o.sAddr, "start_lat", String.valueOf(o.sLat), "start_lon", String.valueOf(o.sLon),
                        "start_mobile", first(o.sMobile, o.memberMobile), "end_address", o.eAddr);
        }
        m.put("order_info", i);
        return m;
    }

    /** The order's facts as label/value rows (order_key_value of orderInfo, info of show). */
    private List<Map<String, Object>> keyValues(Order o) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);
        List<Map<String, Object>> rows = new ArrayList<>();
        row(rows, "key", "订单编号", "value", o.no);
        row(rows, "key", "订单类型", "value", label(o.type));
        row(rows, "key", "下单时间", "value", f.format(Instant.ofEpochSecond(o.createTime)));
        if ("1".equals(o.isYuyue)) row(rows, "key", "预约时间", "value", f.format(Instant.ofEpochSecond(o.time)));
        String[] places = o.type == 1 ? new String[]{"购买地址", "收货地址"} : o.type == 2 || o.type == 3 ? new String[]{"发货地址", "收货地址"}
                : o.type == 6 ? new String[]{"起点", "终点"} : o.type == 7 ? new String[]{"寄件地址", "收件地址"} : new String[]{"服务地址", ""};
        row(rows, "key", places[0], "value", o.type == 1 && o.sAddr.isEmpty() ? "骑手就近购买" : o.sAddr.replace("|", " "));
        if (!places[1].isEmpty()) row(rows, "key", places[1], "value", o.eAddr.replace("|", " "));
        if (!o.content.isEmpty()) row(rows, "key", "备注", "value", o.content);
        if (!o.addPrice.isEmpty()) row(rows, "key", "附加", "value", o.addPrice.replace("#", "、"));
        row(rows, "key", "订单金额", "value", "¥" + money(o.price));
        return rows;
    }

    // ---- money

    private Map<String, Object> withdraw(Map<String, String> p) {
        Rider r = rider(p);
        if (!"1".equals(p.get("type"))) throw new Fail("目前仅支持提现到支付宝");
        if (r.zhifubao.isEmpty()) throw new Fail("您还未绑定支付宝");
        long amount;
        try {
            amount = new BigDecimal(p.getOrDefault("money", "").trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的提现金额");
        }
        if (amount <= 0 || amount % 5000 != 0) throw new Fail("提现金额只能为50的整数倍");
        if (amount > r.income) throw new Fail("余额不足");
        r.income -= amount;
        record(r.bills, "money", money(-amount), "type_name", "提现");
        record(r.withdrawals, "type", "1", "money", money(amount), "account", r.zhifubao, "status", "0");
        message(r, "提现申请", "您申请提现" + money(amount) + "元至支付宝账号" + r.zhifubao + "，请等待处理");
        return ok("提现申请成功", null);
    }

    // ---- level, ranking

    /** This week's (or last week's) standing: orders completed, good reviews and referrals against the seed's thresholds. */
    private Map<String, Object> level(Rider r, boolean thisWeek) {
        long from = weekStart(thisWeek ? 0 : -1), to = from + 7 * 86400;
        int[] c = counts(r, from, to);
        JsonArray levels = array("levels");
        int lv = levelOf(c);
        Map<String, Object> m = map("level", map("level", lv, "level_name", levels.size() == 0 ? "" : str(levels.get(lv).getAsJsonObject(), "name", "")),
                "count_time", map("start_time", String.valueOf(from), "end_time", String.valueOf(to - 1)));
        String[] keys = {"jie", "haoping", "tuijian"}, cells = {"j", "p", "t"}, names = {"接单数", "好评数", "推荐数"}, units = {"单", "个", "人"};
        if (thisWeek) {
            Map<String, Object> q = map();
            for (int k = 0; k < 3; k++) {
                List<String> row = new ArrayList<>();
                for (JsonElement e : levels) row.add(lng(e.getAsJsonObject(), keys[k], 0) + units[k]);
                q.put(cells[k], row);
            }
            m.put("quesheng", q);
        } else {
            List<Map<String, Object>> reasons = new ArrayList<>();
            if (lv + 1 < levels.size()) {
                for (int k = 0; k < 3; k++) {
                    long missing = lng(levels.get(lv + 1).getAsJsonObject(), keys[k], 0) - c[k];
                    if (missing > 0) row(reasons, "msg", names[k], "cha", missing + units[k]);
                }
            }
            m.put("reason", reasons);
        }
        return m;
    }

    private int levelOf(int[] c) {
        int lv = 0;
        JsonArray levels = array("levels");
        for (int i = 0; i < levels.size(); i++) {
            JsonObject l = levels.get(i).getAsJsonObject();
            if (c[0] >= lng(l, "jie", 0) && c[1] >= lng(l, "haoping", 0) && c[2] >= lng(l, "tuijian", 0)) lv = i;
        }
        return lv;
    }

    /** The level the rider reached last week. */
    private String levelName(Rider r) {
        JsonArray levels = array("levels");
        long from = weekStart(-1);
        return levels.size() == 0 ? "" : str(levels.get(levelOf(counts(r, from, from + 7 * 86400))).getAsJsonObject(), "name", "");
    }

    /** Orders completed, good reviews, riders referred within [from, to). */
    private int[] counts(Rider r, long from, long to) {
        int[] c = new int[3];
        for (Order o : orders.values()) {
            if (o.riderId == r.id && o.flow == 6 && o.finishTime >= from && o.finishTime < to) {
                c[0]++;
                if (o.good) c[1]++;
            }
        }
        for (Rider other : riders) {
            if (other.referrer == r.id && other.createTime >= from && other.createTime < to) c[2]++;
        }
        return c;
    }

    private Map<String, Object> honor(String type) {
        if (!Arrays.asList("1", "3", "4").contains(type)) throw new Fail("排行类型错误");
        List<Object[]> ranked = new ArrayList<>();
        for (Rider r : riders) {
            long value = 0;
            if ("4".equals(type)) {
                for (Order o : orders.values()) {
                    if (o.riderId == r.id && o.flow == 6) value += o.price;
                }
            } else {
                value = counts(r, 0, Long.MAX_VALUE)["1".equals(type) ? 0 : 2];
            }
            if (value > 0) ranked.add(new Object[]{r, value});
        }
        ranked.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] e : ranked) {
            Rider r = (Rider) e[0];
            long value = (Long) e[1];
            row(rows, "avater_url", r.avatar, "true_name", name(r), "rider_no", r.riderNo,
                    "level", levelName(r), "num_money", "4".equals(type) ? money(value) : String.valueOf(value));
        }
        return ok("获取成功", rows);
    }

    private int pointSum(Rider r) {
        int sum = 0;
        for (Map<String, Object> row : r.points) sum += Integer.parseInt(String.valueOf(row.get("point")));
        return sum;
    }

    private long weekStart(int weeksAgo) {
        return today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeksAgo).atStartOfDay(ZONE).toEpochSecond();
    }

    // ---- helpers

    private void message(Rider r, String title, String content) {
        record(r.messages, "type", "1", "title", title, "content", content);
    }

    /**
     * This only prints the text to standard output and sends no SMS, so a code reaches a caller
     * only through lastCode, orderCode or this log.
     */
    private void sms(String mobile, String text) {
        System.out.println("[sms] to " + mobile + ": " + text);
    }

    private String store(String base, Upload u) {
        String name = (uploads.size() + 1) + "-" + hex(4) + (u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.')) : ".jpg");
        uploads.put(name, u.bytes);
        return base + "/uploads/" + name;
    }

    private static Upload file(Map<String, Upload> f, String key, String msg) {
        Upload u = f.get(key);
        if (u == null || u.bytes.length == 0) throw new Fail(msg);
        return u;
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.getOrDefault(key, "").trim();
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    private static void row(List<Map<String, Object>> rows, Object... kv) {
        rows.add(map(kv));
    }

    /** A row stamped with the current time (bills, points, messages, photos, payments). */
    private static void record(List<Map<String, Object>> rows, Object... kv) {
        row(rows, kv);
        rows.get(rows.size() - 1).put("create_time", String.valueOf(now()));
    }

    private static void put(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        put(m, kv);
        return m;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong(String.valueOf(m.get("create_time")))).reversed());
        return copy;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(p.getOrDefault("p", "1").trim()));
        } catch (NumberFormatException e) {
            n = 1;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page_num", (rows.size() + PAGE - 1) / PAGE);
        m.put("list", new ArrayList<>(rows.subList(Math.min(rows.size(), (n - 1) * PAGE), Math.min(rows.size(), n * PAGE))));
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("code", 1, "msg", msg, "data", data);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String dist(double lat1, double lon1, double lat2, double lon2) {
        return String.format(Locale.ROOT, "%.2f", km(lat1, lon1, lat2, lon2));
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private JsonArray array(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static long lng(JsonObject o, String key, long def) {
        String s = str(o, key, "");
        return s.isEmpty() ? def : Long.parseLong(s);
    }

    private static Double dbl(JsonObject o, String key) {
        String s = str(o, key, "");
        return s.isEmpty() ? null : Double.valueOf(s);
    }

    private static Double dbl(String s, Double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<Map<String, Object>> rows(JsonObject o, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), x.getValue().getAsString());
                rows.add(m);
            }
        }
        return rows;
    }
}
