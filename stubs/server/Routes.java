// Stands in for the app's backend (with Main, Json and Store): every endpoint the app calls, by path.
// Answers are the envelope {code, message, data}: 200 done, 204 refused (message shown by the app),
// 301 missing or stale AUTH token on an endpoint outside /free/. Lists take page (from 1) and size.
//
// Besides the app's endpoints it answers the Qiniu upload API the app's uploads go to (GET /v2/query,
// form POST /), serves uploaded files, the package of the published version (both with Range) and a small
// drawn PNG for any other image path, and has three test-only endpoints (no AUTH; stand-ins for the SMS
// gateway, the pay provider and a teacher):
//   GET  /test/sms?phone=P[&type=T]             data = the newest code sent to P (for purpose T)
//   POST /test/pay?orderNo=N  or  ?phone=P&courseId=C   marks the order (or P's newest order of C) paid
//   POST /test/mark?id=POST&content=TEXT&score=1..5     a teacher marks a homework post
package server;

import server.Main.Fail;
import server.Main.Reply;
import server.Main.Req;
import server.Store.Comment;
import server.Store.Like;
import server.Store.Message;
import server.Store.Order;
import server.Store.Post;
import server.Store.Review;
import server.Store.User;
import server.Store.Video;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Routes {
    private interface Handler {
        Object run(Req r) throws Exception;
    }

    /** Outside /free/ yet answered without a login too (some are called through helpers that may send no AUTH). */
    private static final List<String> OPEN = Arrays.asList("/login_android", "/logout", "/api/trial/details",
            "/api/periodRecord/list", "/api/smallVideo/list");

    private final Store mStore;
    private final Map<String, Handler> mRoutes = new HashMap<>();

    Routes(Store store) {
        mStore = store;
        account();
        catalogue();
        lessons();
        square();
        personal();
        messages();
        videos();
        uploads();
        misc();
        tests();
    }

    Reply handle(Req r) throws Exception {
        synchronized (mStore) {
            Handler handler = mRoutes.get(r.mPath);
            if (handler != null) {
                r.mUser = mStore.auth(r.mToken);
                boolean open = r.mPath.contains("/free/") || r.mPath.startsWith("/test/") || OPEN.contains(r.mPath);
                if (r.mUser == null && !open) {
                    return Reply.envelope(301, r.mToken.isEmpty() ? "请先登录" : "登录已过期，请重新登录", "");
                }
                try {
                    return Reply.envelope(200, "操作成功", handler.run(r));
                } catch (Fail f) {
                    return Reply.envelope(f.mCode, f.getMessage(), "");
                }
            }
            if (r.mPath.equals("/") && r.mMethod.equals("POST")) {
                return qiniuUpload(r);
            }
            if (r.mPath.equals("/v2/query")) {
                return qiniuZone();
            }
            return ranged(r, file(r.mPath));
        }
    }

    /** The part of a served file that a Range header asks for (206), as download clients expect. */
    private static Reply ranged(Req r, Reply whole) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(r.mRange);
        if (whole.mStatus != 200 || !m.matches() || Long.parseLong(m.group(1)) >= whole.mBody.length) {
            return whole;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? whole.mBody.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), whole.mBody.length - 1);
        Reply part = new Reply(206, whole.mType, Arrays.copyOfRange(whole.mBody, from, to + 1));
        part.mHeaders.put("Content-Range", "bytes " + from + "-" + to + "/" + whole.mBody.length);
        return part;
    }

    private void on(Handler handler, String... paths) {
        for (String path : paths) {
            mRoutes.put(path, handler);
        }
    }

    private static Fail fail(String message) {
        return new Fail(204, message);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static <T> List<T> page(Req r, List<T> all) {
        int page = Math.max(1, r.i("page", 1));
        int size = r.i("size", 10);
        size = size > 0 ? size : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int num(Map<String, String> row, String key) {
        return Store.num(row, key);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** Adds or removes; "1" when now in the set, "0" when not. */
    private static String toggle(Set<String> set, String key) {
        if (set.remove(key)) {
            return "0";
        }
        set.add(key);
        return "1";
    }

    private static int bit(boolean on) {
        return on ? 1 : 0;
    }

    private User me(Req r) {
        return r.mUser;
    }

    private int myId(Req r) {
        return r.mUser == null ? 0 : r.mUser.id;
    }

    private User user(int id) {
        User u = mStore.mUsers.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** The WeChat identity an auth code stands for: the same code always gives the same unionid. */
    private static String unionid(String code) {
        if (code.isEmpty()) {
            throw fail("微信授权失败");
        }
        return "wx" + sha1(code).substring(0, 24);
    }

    /** Refuses a unionid that another user (anyone, for a user still to be registered) holds. */
    private void checkUnbound(User u, String unionid) {
        User owner = mStore.userByUnionid(unionid);
        if (owner != null && owner != u) {
            throw fail("该微信已绑定其他账号");
        }
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    private static void checkPassword(String password) {
        if (password.isEmpty()) {
            throw fail("密码不能为空");
        }
        if (password.length() < 6) {
            throw fail("密码长度至少为6位");
        }
    }

    // ---- views ----

    private int praiseReceived(User u) {
        int count = 0;
        for (Like l : mStore.mLikes) {
            Post p = l.kind.equals("post") ? mStore.mPosts.get(l.targetId) : null;
            count += p != null && p.userId == u.id ? 1 : 0;
        }
        return count;
    }

    private int collectCount(User u) {
        int count = 0;
        for (String c : mStore.mCollects) {
            count += c.startsWith(u.id + ">") ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> profile(User u) {
        return map("id", u.id, "account", u.phone, "username", u.username, "mobilePhone", u.phone,
                "avatar", u.avatar, "headPortrait", u.avatar, "realName", u.realName, "selfIntroduction", u.intro,
                "sex", u.sex, "addrDetails", u.addr, "wxUnionid", u.unionid, "vip", u.vip, "vipInfo", u.vipInfo,
                "fanCount", mStore.followList(u.id, true).size(), "followCount", mStore.followList(u.id, false).size(),
                "praiseCount", praiseReceived(u), "collectCount", collectCount(u));
    }

    private Map<String, Object> userCard(User u, Req r) {
        return map("userId", u.id, "name", u.username, "headPortrait", u.avatar, "selfIntroduction", u.intro,
                "isFollow", bit(mStore.follows(myId(r), u.id)));
    }

    /** Name of what a post came from: its lesson, trial lesson or event ("" for a dynamic). */
    private String refName(Post p) {
        Map<String, String> ref = p.identity == 0 ? mStore.row("period", p.refId)
                : p.identity == 2 ? mStore.row("trial", p.refId) : p.identity == 3 ? mStore.row("event", p.refId) : null;
        return ref == null ? "" : ref.containsKey("title") ? ref.get("title") : ref.get("name");
    }

    /** A post with every field the app's square, work and detail screens read. */
    private Map<String, Object> postView(Post p, Req r) {
        User a = mStore.mUsers.get(p.userId);
        List<Object> preview = new ArrayList<>();
        if (!p.teacherComment.isEmpty()) {
            preview.add(map("authName", p.teacherName, "commentUserName", p.teacherName, "content", p.teacherComment,
                    "type", "2", "fromType", 2));
        }
        List<Comment> comments = mStore.comments("post", p.id, 0);
        for (Comment c : comments.subList(0, Math.min(3, comments.size()))) {
            String name = mStore.mUsers.get(c.userId).username;
            preview.add(map("authName", name, "commentUserName", name, "content", c.content, "type", "1", "fromType", 1));
        }
        List<String> likerNames = new ArrayList<>();
        for (Like l : mStore.likes("post", p.id)) {
            likerNames.add(mStore.mUsers.get(l.userId).username);
        }
        boolean praised = mStore.liked("post", p.id, myId(r));
        return map("id", p.id, "identity", String.valueOf(p.identity), "authId", p.userId, "authName", a.username,
                "authAvatar", a.avatar, "userId", p.userId, "name", a.username, "avatar", a.avatar,
                "createTime", p.createTime, "introduce", p.content, "videoUrl", p.videoUrl, "periodId", p.refId,
                "periodName", refName(p), "pictureUrlList", p.pictures, "praiseCount", likerNames.size(),
                "commentCount", mStore.commentCount("post", p.id), "isPraise", bit(praised), "praiseStatus", bit(praised),
                "isFollow", bit(mStore.follows(myId(r), p.userId)), "praiseNameList", likerNames,
                "teacherComment", p.teacherComment, "teacherName", p.teacherName, "teacherAvatar", p.teacherAvatar,
                "teacherCommentTime", p.markTime, "teacherCommentPic", p.markPic, "score", p.score,
                "commentList", preview);
    }

    private List<Object> posts(Req r, Predicate<Post> filter) {
        List<Object> list = new ArrayList<>();
        List<Post> all = new ArrayList<>(mStore.mPosts.values());
        Collections.reverse(all);
        for (Post p : all) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Object p : page(r, list)) {
            out.add(postView((Post) p, r));
        }
        return out;
    }

    private Post post(int id) {
        Post p = mStore.mPosts.get(id);
        if (p == null) {
            throw fail("作品不存在或已删除");
        }
        return p;
    }

    /** A comment with the fields of both the square's and the works' comment lists. */
    private Map<String, Object> commentView(Comment c, Req r) {
        User a = mStore.mUsers.get(c.userId);
        List<Object> sons = new ArrayList<>();
        for (Comment s : reversed(mStore.comments(c.kind, c.targetId, c.id))) {
            String name = mStore.mUsers.get(s.userId).username;
            sons.add(map("authName", name, "commentUserName", name, "content", s.content));
        }
        Comment answered = mStore.mComments.get(c.replyId);
        User replyUser = answered == null ? null : mStore.mUsers.get(answered.userId);
        return map("id", c.id, "authId", c.userId, "authName", a.username, "authAvatar", a.avatar,
                "commentUserId", c.userId, "commentUserName", a.username, "headPortrait", a.avatar,
                "content", c.content, "createTime", c.createTime, "commentPic", c.pic,
                "isPraise", bit(mStore.liked("comment", c.id, myId(r))), "praiseCount", mStore.likes("comment", c.id).size(),
                "fromType", 1, "opusId", c.targetId, "replyUserId", replyUser == null ? 0 : replyUser.id,
                "replyUserName", replyUser == null ? "" : replyUser.username, "sonList", sons, "secondComment", sons);
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private Map<String, String> course(int id) {
        Map<String, String> c = mStore.row("course", id);
        if (c == null) {
            throw fail("课程不存在");
        }
        return c;
    }

    private int countStudy(Map<String, String> c) {
        int buyers = 0;
        for (Order o : mStore.mOrders.values()) {
            buyers += o.paid && o.courseId == num(c, "id") ? 1 : 0;
        }
        return num(c, "countStudy") + buyers;
    }

    private double score(Map<String, String> c) {
        List<Review> reviews = mStore.reviews("course", num(c, "id"));
        if (reviews.isEmpty()) {
            return Double.parseDouble(c.get("score"));
        }
        double sum = 0;
        for (Review v : reviews) {
            sum += v.score;
        }
        return BigDecimal.valueOf(sum / reviews.size()).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** 1 while a live lesson of the course is still to come or on, else 2 (finished). */
    private int progress(Map<String, String> c) {
        for (Map<String, String> p : mStore.periods(num(c, "id"))) {
            if (num(p, "isStatus") == 1 && num(p, "status") != 2) {
                return 1;
            }
        }
        return 2;
    }

    /** A course with the fields of every course list (cards, grids, search, mine, collected). */
    private Map<String, Object> courseView(Map<String, String> c, Req r) {
        int id = num(c, "id");
        return map("id", id, "name", c.get("name"), "courseName", c.get("name"), "courseLogo", c.get("logo"),
                "teacherName", c.get("teacherName"), "lecturerUserName", c.get("teacherName"),
                "teacherAvatar", c.get("teacherAvatar"), "avatar", c.get("teacherAvatar"), "countStudy", countStudy(c),
                "recommend", num(c, "recommend"), "isCollect", flag(mStore.mCollects.contains(myId(r) + ">" + id)),
                "isBuy", flag(mStore.bought(me(r), id)), "status", "1", "periodCount", mStore.periods(id).size(),
                "progress", progress(c));
    }

    private List<Object> courses(Req r, Predicate<Map<String, String>> filter) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : mStore.rows("course")) {
            if (filter.test(c)) {
                list.add(c);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, String> c : page(r, list)) {
            out.add(courseView(c, r));
        }
        return out;
    }

    private Map<String, Object> courseDetail(Map<String, String> c, Req r) {
        int id = num(c, "id");
        Map<String, Object> detail = courseView(c, r);
        List<Map<String, String>> periods = mStore.periods(id);
        List<String> chapters = new ArrayList<>();
        for (Map<String, String> p : periods) {
            if (!chapters.contains(p.get("chapter"))) {
                chapters.add(p.get("chapter"));
            }
        }
        detail.putAll(map("original", new BigDecimal(c.get("original")), "discount", new BigDecimal(c.get("discount")),
                "teacherDescription", c.get("teacherDescription"), "score", score(c), "chapterTotal", chapters.size(),
                "periodTotal", periods.size(), "topics", c.get("topics"), "introduction", c.get("introduction")));
        return detail;
    }

    private Map<String, Object> trialView(Map<String, String> t) {
        return map("id", num(t, "id"), "lessonName", t.get("name"), "lessonLogo", t.get("logo"),
                "teacherName", t.get("teacherName"), "lecturerUserName", t.get("teacherName"),
                "teacherAvatar", t.get("teacherAvatar"), "countStudy", num(t, "countStudy"),
                "startTime", t.get("startTime"), "playTime", t.get("startTime"), "status", t.get("status"));
    }

    private List<Object> trials(Predicate<Map<String, String>> filter, int limit) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : mStore.rows("trial")) {
            if (filter.test(t) && list.size() < limit) {
                list.add(trialView(t));
            }
        }
        return list;
    }

    private Map<String, String> period(int id) {
        Map<String, String> p = mStore.row("period", id);
        if (p == null) {
            throw fail("课时不存在");
        }
        return p;
    }

    private Map<String, String> boughtPeriod(Req r, int id) {
        Map<String, String> p = period(id);
        if (!mStore.bought(me(r), num(p, "courseId"))) {
            throw fail("请先购买该课程");
        }
        return p;
    }

    private Map<String, Object> reviewView(Review v, Req r) {
        User a = mStore.mUsers.get(v.userId);
        return map("id", v.id, "avatar", a.avatar, "headPortrait", a.avatar, "username", a.username,
                "content", v.content, "createTime", v.createTime, "score", v.score,
                "isPraise", flag(mStore.liked("review", v.id, myId(r))), "praiseCount", mStore.likes("review", v.id).size());
    }

    private List<Object> likers(Req r, String kind, int id) {
        List<Object> list = new ArrayList<>();
        for (Like l : page(r, mStore.likes(kind, id))) {
            User u = mStore.mUsers.get(l.userId);
            list.add(map("commonUserId", u.id, "name", u.username, "avatar", u.avatar, "headPortrait", u.avatar,
                    "username", u.username, "createTime", l.time));
        }
        return list;
    }

    private Map<String, Object> videoView(Video v, Req r) {
        User a = mStore.mUsers.get(v.userId);
        return map("id", v.id, "videoId", v.videoId, "playUrl", v.playUrl, "coverUrl", v.cover, "title", v.title,
                "commonUserId", v.userId, "username", a.username, "headPortrait", a.avatar,
                "praisCount", mStore.likes("video", v.id).size(), "commentCount", mStore.commentCount("video", v.id),
                "shareCount", v.shareCount, "review", v.review, "isPraise", bit(mStore.liked("video", v.id, myId(r))),
                "isFollow", bit(mStore.follows(myId(r), v.userId)));
    }

    private Video video(int id) {
        Video v = mStore.mVideos.get(id);
        if (v == null) {
            throw fail("视频不存在");
        }
        return v;
    }

    // ---- endpoints ----

    private void account() {
        on(r -> {
            String account = r.s("account");
            String password = r.s("password");
            if (account.isEmpty() || password.isEmpty()) {
                throw fail("请输入账号和密码");
            }
            User u = mStore.userByPhone(account);
            if (u == null || !u.password.equals(password)) {
                throw fail("账号或密码错误");
            }
            return mStore.login(u);
        }, "/login_android");
        on(r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            checkPassword(r.s("password"));
            if (mStore.userByPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            mStore.useCode(phone, "0", r.s("code"));
            return mStore.login(mStore.register(phone, r.s("password")));
        }, "/api/free/register_android");
        on(r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            User owner = mStore.userByPhone(phone);
            switch (r.s("type")) {
                case "0":
                    if (owner != null) {
                        throw fail("该手机号已注册");
                    }
                    break;
                case "1":
                    if (owner == null) {
                        throw fail("该手机号未注册");
                    }
                    break;
                case "2":
                    if (owner != null && (me(r) == null || owner.id != me(r).id)) {
                        throw fail("该手机号已注册");
                    }
                    break;
                case "3":
                    break;
                default:
                    throw fail("参数错误");
            }
            mStore.issueCode(phone, r.s("type"));
            return "";
        }, "/api/free/sendCode");
        on(r -> {
            User u = mStore.userByPhone(r.s("phone"));
            if (u == null) {
                throw fail("该手机号未注册");
            }
            checkPassword(r.s("password"));
            mStore.useCode(u.phone, "1", r.s("code"));
            u.password = r.s("password");
            mStore.dropTokens(u.id);
            return "";
        }, "/api/free/reSetPassword");
        on(r -> {
            User u = me(r);
            if (!u.password.equals(r.s("oldPassword"))) {
                throw fail("原密码错误");
            }
            checkPassword(r.s("newPassword"));
            u.password = r.s("newPassword");
            mStore.dropTokens(u.id);
            return "";
        }, "/api/updatePassword");
        on(r -> {
            User u = me(r);
            String newPhone = r.s("newPhone");
            if (!u.phone.equals(r.s("oldPhone"))) {
                throw fail("原手机号不正确");
            }
            checkPhone(newPhone);
            if (mStore.userByPhone(newPhone) != null) {
                throw fail("该手机号已注册");
            }
            mStore.checkCode(u.phone, "2", r.s("oldCode"));
            mStore.checkCode(newPhone, "2", r.s("newCode"));
            mStore.useCode(u.phone, "2", r.s("oldCode"));
            mStore.useCode(newPhone, "2", r.s("newCode"));
            u.phone = newPhone;
            return "";
        }, "/api/updatePhone");
        on(r -> {
            String unionid = unionid(r.s("code"));
            User u = mStore.userByUnionid(unionid);
            return map("token", u == null ? "" : mStore.login(u), "unionid", unionid);
        }, "/api/free/thirdLogin/wechatLogin");
        on(r -> {
            String unionid = unionid(r.s("code"));
            checkUnbound(me(r), unionid);
            me(r).unionid = unionid;
            return "";
        }, "/api/thirdLogin/wechatBind");
        on(r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            checkPassword(r.s("password"));
            User u = mStore.userByPhone(phone);
            checkUnbound(u, r.s("unionId"));
            mStore.useCode(phone, "3", r.s("code"));
            u = u != null ? u : mStore.register(phone, r.s("password"));
            u.unionid = r.s("unionId");
            return mStore.login(u);
        }, "/api/free/bindPhone");
        on(r -> {
            mStore.mTokens.remove(r.mToken);
            return "";
        }, "/logout");

        on(r -> profile(me(r)), "/api/personal/info", "/api/getCommonUser");
        on(r -> {
            User u = user(r.i("id"));
            return map("id", u.id, "username", u.username, "headPortrait", u.avatar, "selfIntroduction", u.intro,
                    "praiseCount", praiseReceived(u), "followCount", mStore.followList(u.id, false).size(),
                    "fanCount", mStore.followList(u.id, true).size(), "isFollow", bit(mStore.follows(myId(r), u.id)));
        }, "/api/getOtherCommonUser");
        on(r -> {
            User u = me(r);
            boolean any = false;
            for (String key : new String[]{"username", "realName", "selfIntroduction", "addrDetails", "sex", "headPortrait"}) {
                if (!r.mParams.containsKey(key)) {
                    continue;
                }
                String value = r.s(key);
                any = true;
                switch (key) {
                    case "username":
                        if (value.isEmpty()) {
                            throw fail("昵称不能为空");
                        }
                        u.username = value;
                        break;
                    case "realName":
                        u.realName = value;
                        break;
                    case "selfIntroduction":
                        u.intro = value;
                        break;
                    case "addrDetails":
                        u.addr = value;
                        break;
                    case "sex":
                        if (!value.equals("0") && !value.equals("1")) {
                            throw fail("参数错误");
                        }
                        u.sex = value;
                        break;
                    default:
                        if (value.isEmpty()) {
                            throw fail("头像不能为空");
                        }
                        u.avatar = value;
                }
            }
            if (!any) {
                throw fail("参数错误");
            }
            return "";
        }, "/api/updateCommonUser");
        on(r -> {
            User other = user(r.i("id"));
            if (other.id == me(r).id) {
                throw fail("不能关注自己");
            }
            return toggle(mStore.mFollows, me(r).id + ">" + other.id);
        }, "/api/follow/addAndDel");
        on(r -> userCards(r, mStore.followList(me(r).id, false)), "/api/personal/follow/list");
        on(r -> userCards(r, mStore.followList(me(r).id, true)), "/api/personal/fans/list");
        on(r -> userCards(r, mStore.followList(user(r.i("id")).id, false)), "/api/free/intent/follow");
        on(r -> userCards(r, mStore.followList(user(r.i("id")).id, true)), "/api/free/intent/fans");
    }

    private List<Object> userCards(Req r, List<User> users) {
        List<Object> list = new ArrayList<>();
        for (User u : page(r, users)) {
            list.add(userCard(u, r));
        }
        return list;
    }

    private void catalogue() {
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> b : mStore.rows("banner")) {
                if (r.s("type").isEmpty() || r.s("type").equals(b.get("type"))) {
                    list.add(map("id", num(b, "id"), "title", b.get("title"), "type", b.get("type"),
                            "picture", b.get("picture"), "url", b.get("url")));
                }
            }
            return list;
        }, "/api/free/banners");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> c : mStore.rows("category")) {
                list.add(map("id", num(c, "id"), "name", c.get("name")));
            }
            return list;
        }, "/api/free/curriculum/tag", "/api/free/category/list");
        on(r -> courses(r, c -> c.get("categoryId").equals(r.s("id"))), "/api/free/curriculum/list");
        on(r -> courses(r, c -> true), "/api/free/course/list");
        on(r -> courses(r, c -> c.get("recommend").equals("1")), "/api/free/course/getRecommendCourseList");
        on(r -> {
            String word = r.s("couseName");
            if (word.isEmpty()) {
                throw fail("请输入您想要搜索的课程");
            }
            return courses(r, c -> c.get("name").contains(word) || c.get("teacherName").contains(word));
        }, "/api/free/course/search");
        on(r -> trials(t -> true, Integer.MAX_VALUE), "/api/free/trialLesson/list");
        on(r -> trials(t -> t.get("categoryId").equals(r.s("categoryId")), Integer.MAX_VALUE),
                "/api/free/trialLesson/listCategoryId");
        on(r -> trials(t -> true, Integer.parseInt(mStore.config("trialLimit"))), "/api/free/trail/limit");
        on(r -> {
            String liveTime = "";
            boolean liveNow = false;
            for (Map<String, String> t : mStore.rows("trial")) {
                liveNow |= t.get("status").equals("1");
                if (t.get("status").equals("0") && (liveTime.isEmpty() || t.get("startTime").compareTo(liveTime) < 0)) {
                    liveTime = t.get("startTime");
                }
            }
            return map("liveTime", liveNow ? "" : liveTime, "list", trials(t -> true, Integer.MAX_VALUE));
        }, "/api/free/trail/list");
        on(r -> {
            Map<String, String> t = mStore.row("trial", r.i("id"));
            if (t == null) {
                throw fail("体验课不存在");
            }
            return map("channelId", t.get("channelId"), "classCode", t.get("classCode"));
        }, "/api/trial/details");
        on(r -> map("list", trials(t -> true, Integer.MAX_VALUE)), "/api/trail/opus/list");
        on(r -> courseDetail(course(r.i("id")), r), "/api/free/curriculum/detail");
        on(r -> {
            return toggle(mStore.mCollects, me(r).id + ">" + num(course(r.i("courseId")), "id"));
        }, "/api/collect/addAndDel");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Review v : page(r, mStore.reviews("course", num(course(r.i("id")), "id")))) {
                list.add(reviewView(v, r));
            }
            return list;
        }, "/api/free/courseCommentList");
    }

    private void lessons() {
        on(r -> {
            String content = r.s("content");
            if (content.isEmpty()) {
                throw fail("评论不能为空");
            }
            double score = r.d("score", 5);
            if (score < 0 || score > 5) {
                throw fail("评分错误");
            }
            if (r.s("type").equals("1")) {
                mStore.addReview("course", num(course(r.i("id")), "id"), me(r).id, score, content);
            } else {
                int id = r.s("id").isEmpty() ? r.i("periodId") : r.i("id");
                mStore.addReview("period", num(period(id), "id"), me(r).id, score, content);
            }
            return "";
        }, "/api/periodComment/add");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Review v : page(r, mStore.reviews("period", num(period(r.i("id")), "id")))) {
                list.add(reviewView(v, r));
            }
            return list;
        }, "/api/free/periodCommentList");
        on(r -> {
            Map<String, String> p = boughtPeriod(r, r.i("id"));
            int id = num(p, "id");
            String pan = mStore.config("panUrl");
            String pwd = mStore.config("panPwd");
            return map("id", id, "name", p.get("name"), "periodName", p.get("name"), "courseId", num(p, "courseId"),
                    "videoUrl", p.get("videoUrl"), "playAuth", Base64.getEncoder().encodeToString(
                            ("{\"VideoId\":\"period" + id + "\",\"PlayUrl\":\"" + p.get("videoUrl") + "\"}").getBytes(StandardCharsets.UTF_8)),
                    "commentTotal", mStore.reviews("period", id).size(), "praisedTotal", mStore.likes("period", id).size(),
                    "praiseStatus", flag(mStore.liked("period", id, myId(r))), "isStatus", p.get("isStatus"),
                    "task", p.get("task"), "taskCase", p.get("taskCase"), "taskBaiduUrl", pan + "task" + id,
                    "taskBaiduPwd", pwd, "taskPwd", pwd, "materialBaiduUrl", pan + "material" + id,
                    "materialBaiduPwd", pwd, "materialPwd", pwd);
        }, "/api/periodRecord/details");
        on(r -> {
            String wanted = r.s("isStatus").equals("1") || r.s("isStatus").equals("2") ? r.s("isStatus") : "0";
            List<Object> list = new ArrayList<>();
            for (Map<String, String> p : mStore.periods(num(course(r.i("courseId")), "id"))) {
                if (p.get("isStatus").equals(wanted)) {
                    list.add(map("id", num(p, "id"), "periodName", p.get("name"), "isStatus", p.get("isStatus")));
                }
            }
            return list;
        }, "/api/periodRecord/list");
        on(r -> {
            List<Object> record = new ArrayList<>();
            List<Object> live = new ArrayList<>();
            for (Map<String, String> p : mStore.periods(num(course(r.i("id")), "id"))) {
                Map<String, Object> item = map("id", num(p, "id"), "periodName", p.get("name"), "playTime", p.get("playTime"),
                        "status", p.get("status"), "isStatus", p.get("isStatus"));
                (p.get("isStatus").equals("0") ? record : live).add(item);
            }
            return map("record", record, "live", live);
        }, "/api/period/list");
        on(r -> {
            Map<String, String> p = boughtPeriod(r, r.i("id"));
            if (p.get("channelId").isEmpty()) {
                throw fail("该课时不是直播课");
            }
            return map("channelId", p.get("status").equals("2") ? "" : p.get("channelId"), "classCode", p.get("classCode"));
        }, "/api/periodLive/details");
        on(r -> {
            String kind = Store.likeKind(r.s("type"));
            return likers(r, kind == null ? "period" : kind, r.i("id"));
        }, "/api/free/praise");
        on(r -> {
            Map<String, String> c = course(r.i("courseId"));
            String payType = r.s("payType");
            if (!payType.equals("1") && !payType.equals("2")) {
                throw fail("请选择支付方式！");
            }
            if (mStore.bought(me(r), num(c, "id"))) {
                throw fail("您已购买该课程");
            }
            Order o = mStore.createOrder(me(r), num(c, "id"), payType);
            String nonce = Long.toHexString(mStore.mRandom.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return map("orderNo", o.orderNo, "appId", mStore.config("wxAppId"), "partnerId", mStore.config("wxPartnerId"),
                    "packageValue", "Sign=WXPay", "prepayId", "wx" + o.orderNo, "nonceStr", nonce, "timeStamp", time,
                    "sign", sha1(o.orderNo + nonce + time).toUpperCase(),
                    "aliOrderInfo", "out_trade_no=" + o.orderNo + "&total_amount=" + c.get("discount")
                            + "&subject=" + c.get("name") + "&timestamp=" + time);
        }, "/pay/createAppOrder");
        on(r -> {
            Order o = mStore.mOrders.get(r.s("orderNo"));
            if (o == null || o.userId != me(r).id) {
                throw fail("订单不存在");
            }
            if (!o.paid) {
                throw fail("订单未支付");
            }
            return map("orderNo", o.orderNo, "status", "1");
        }, "/pay/queryAppOrder");
    }

    /** What a homework, trial-homework or event entry refers to, checked for a new post. */
    private int checkRef(Req r, int identity, String key) {
        switch (identity) {
            case 0: {
                Map<String, String> p = boughtPeriod(r, r.i(key));
                if (p.get("task").isEmpty()) {
                    throw fail("该课时没有作业");
                }
                return num(p, "id");
            }
            case 1:
                return 0;
            case 2: {
                Map<String, String> t = mStore.row("trial", r.i(key));
                if (t == null) {
                    throw fail("体验课不存在");
                }
                return num(t, "id");
            }
            case 3: {
                Map<String, String> e = mStore.row("event", r.i(key));
                if (e == null) {
                    throw fail("活动不存在");
                }
                if (!e.get("status").equals("2")) {
                    throw fail("活动已结束");
                }
                return num(e, "id");
            }
            default:
                throw fail("参数错误");
        }
    }

    private void square() {
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> m : mStore.rows("menu")) {
                list.add(map("id", num(m, "id"), "name", m.get("name")));
            }
            return list;
        }, "/api/free/square/menu");
        on(r -> {
            Map<String, String> menu = mStore.row("menu", r.i("id"));
            String filter = menu == null ? "all" : menu.get("filter");
            return posts(r, p -> filter.equals("all") || filter.equals(String.valueOf(p.identity))
                    || filter.equals("good") && !p.teacherComment.isEmpty());
        }, "/api/free/square/list");
        on(r -> {
            r.mParams.put("size", mStore.config("squareLimit"));
            r.mParams.remove("page");
            return posts(r, p -> true);
        }, "/api/free/square/limit");
        on(r -> postView(post(r.i("id")), r), "/api/free/square/detail", "/api/free/studentOpus/OpusDetails");
        on(r -> {
            String content = r.s("content");
            List<String> pictures = Arrays.asList(r.s("picture").split(","));
            if (content.isEmpty() || r.s("picture").replace(",", "").isEmpty()) {
                throw fail("内容和图片不能为空");
            }
            int identity = r.i("type");
            mStore.addPost(me(r).id, identity, checkRef(r, identity, "id"), content, pictures);
            return "";
        }, "/api/square/publish");
        on(r -> {
            if (r.s("picture").replace(",", "").isEmpty()) {
                throw fail("图片不能为空");
            }
            int identity = r.s("type").equals("0") ? 0 : 1;
            int ref = checkRef(r, identity, "periodId");
            mStore.addPost(me(r).id, identity, ref, r.s("content"), Arrays.asList(r.s("picture").split(",")));
            return "";
        }, "/api/studentOpus/add");
        on(r -> {
            Post p = post(r.i("id"));
            if (p.userId != me(r).id) {
                throw fail("只能删除自己的作品");
            }
            mStore.deletePost(p);
            return "";
        }, "/api/studentOpus/delopus");
        on(r -> comments(r, "post", post(r.i("id")).id, 0), "/api/free/square/detail/comment/list");
        on(r -> {
            Comment top = mStore.mComments.get(r.i("id"));
            if (top == null) {
                throw fail("评论不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Comment c : page(r, reversed(mStore.comments(top.kind, top.targetId, top.id)))) {
                list.add(commentView(c, r));
            }
            return list;
        }, "/api/free/square/detail/comment/detail/secondLevel/list", "/api/free/opusComment/secondList");
        on(r -> likers(r, "post", post(r.i("id")).id), "/api/free/square/detail/praiseList");
        on(r -> {
            String content = r.s("content");
            if (content.isEmpty()) {
                throw fail("请输入内容");
            }
            int main = r.s("mainCommentId").isEmpty() ? 0 : r.i("mainCommentId");
            int reply = r.s("replyId").isEmpty() ? main : r.i("replyId");
            // A reply belongs to its main comment's post; the reply screen sends the comment's id as studentOpusId.
            Comment top = mStore.mComments.get(main);
            Post p = post(top != null ? top.targetId : r.i("studentOpusId"));
            checkThread("post", p.id, main, reply);
            mStore.addComment("post", p.id, me(r).id, main, reply, content, r.s("commentPic"));
            return "";
        }, "/api/square/comment/add", "/api/square/secondLevel/comment/add");
        on(r -> {
            String content = r.s("content");
            if (content.isEmpty()) {
                throw fail("评论不能为空");
            }
            String kind = r.s("type").equals("2") ? "video" : "post";
            int target = kind.equals("video") ? video(r.i("studentOpusId")).id : post(r.i("studentOpusId")).id;
            int main = r.s("commentId").isEmpty() ? 0 : r.i("commentId");
            int reply = r.s("replyId").isEmpty() ? main : r.i("replyId");
            checkThread(kind, target, main, reply);
            mStore.addComment(kind, target, me(r).id, main, reply, content, "");
            return "";
        }, "/api/opusComment/add");
        on(r -> comments(r, r.s("type").equals("2") ? "video" : "post", r.i("id"), 0), "/api/free/opusComment/list");
        on(r -> {
            String kind = Store.likeKind(r.s("type"));
            int id = r.i("id");
            if (kind == null) {
                throw fail("参数错误");
            }
            boolean exists = kind.equals("post") ? mStore.mPosts.containsKey(id)
                    : kind.equals("period") ? mStore.row("period", id) != null
                    : kind.equals("video") ? mStore.mVideos.containsKey(id)
                    : kind.equals("review") ? mStore.mReviews.containsKey(id) : mStore.mComments.containsKey(id);
            if (!exists) {
                throw fail("内容不存在或已删除");
            }
            return flag(mStore.toggleLike(kind, id, me(r).id));
        }, "/api/praise/addAndDel");

        on(r -> {
            List<Post> all = new ArrayList<>(mStore.mPosts.values());
            Collections.reverse(all);
            all.sort(Comparator.comparingInt((Post p) -> mStore.likes("post", p.id).size()).reversed());
            List<Object> list = new ArrayList<>();
            for (Post p : page(r, all)) {
                list.add(postView(p, r));
            }
            return list;
        }, "/api/free/studentOpus/hotOpus");
        on(r -> posts(r, p -> p.identity == 0), "/api/free/work");
        on(r -> posts(r, p -> p.identity == 1 || p.identity == 2), "/api/free/opus");
        on(r -> posts(r, p -> p.userId == me(r).id && p.identity == 0), "/api/studentOpus/myWork");
        on(r -> posts(r, p -> p.userId == me(r).id && p.identity != 0), "/api/studentOpus/myOpus");
        on(r -> {
            int identity = r.s("identity").isEmpty() ? 0 : r.i("identity");
            int id = r.i("id");
            Map<String, String> ref = identity == 2 ? mStore.row("trial", id) : identity == 3 ? mStore.row("event", id)
                    : mStore.row("period", id);
            if (ref == null) {
                throw fail("作业要求不存在");
            }
            Map<String, String> owner = identity == 0 ? mStore.row("course", num(ref, "courseId")) : ref;
            List<Post> all = new ArrayList<>();
            for (Post p : mStore.mPosts.values()) {
                if (p.identity == identity && p.refId == id) {
                    all.add(0, p);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Post p : page(r, all)) {
                list.add(postView(p, r));
            }
            boolean canSubmit = identity == 0 ? mStore.bought(me(r), num(ref, "courseId"))
                    : me(r) != null && (identity != 3 || ref.get("status").equals("2"));
            return map("periodName", ref.containsKey("title") ? ref.get("title") : ref.get("name"),
                    "teacherName", owner.containsKey("teacherName") ? owner.get("teacherName") : "",
                    "total", all.size(), "isBuy", bit(canSubmit), "task", ref.getOrDefault("task", ""),
                    "taskCase", ref.containsKey("taskCase") ? ref.get("taskCase") : ref.containsKey("topic") ? ref.get("topic") : ref.get("logo"),
                    "list", list);
        }, "/api/free/studentOpus/require");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> p : page(r, tasks(num(course(r.i("id")), "id")))) {
                list.add(map("id", num(p, "id"), "task", p.get("task"), "periodName", p.get("name"),
                        "opusEndTime", p.get("playTime"), "isSub", flag(submitted(me(r), num(p, "id")))));
            }
            return list;
        }, "/api/studentOpus/chooseOpus");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : mStore.paidOrders(me(r))) {
                Map<String, String> c = course(o.courseId);
                int done = 0;
                for (Map<String, String> p : tasks(o.courseId)) {
                    done += submitted(me(r), num(p, "id")) ? 1 : 0;
                }
                list.add(map("id", o.courseId, "courseName", c.get("name"), "courseLogo", c.get("logo"),
                        "opusCount", tasks(o.courseId).size(), "submitCount", done));
            }
            return list;
        }, "/api/getCourseOpusList");
    }

    private void checkThread(String kind, int target, int main, int reply) {
        Comment top = mStore.mComments.get(main);
        Comment answered = mStore.mComments.get(reply);
        if (main != 0 && (top == null || top.parentId != 0 || !top.kind.equals(kind) || top.targetId != target
                || answered == null || answered.targetId != target)) {
            throw fail("评论不存在");
        }
    }

    private List<Object> comments(Req r, String kind, int target, int parent) {
        List<Object> list = new ArrayList<>();
        for (Comment c : page(r, mStore.comments(kind, target, parent))) {
            list.add(commentView(c, r));
        }
        return list;
    }

    private List<Map<String, String>> tasks(int courseId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> p : mStore.periods(courseId)) {
            if (!p.get("task").isEmpty()) {
                list.add(p);
            }
        }
        return list;
    }

    private boolean submitted(User u, int periodId) {
        for (Post p : mStore.mPosts.values()) {
            if (u != null && p.userId == u.id && p.identity == 0 && p.refId == periodId) {
                return true;
            }
        }
        return false;
    }

    private void personal() {
        on(r -> {
            List<Like> mine = new ArrayList<>();
            for (Like l : mStore.mLikes) {
                if (l.kind.equals("post") && l.userId == me(r).id && mStore.mPosts.containsKey(l.targetId)) {
                    mine.add(0, l);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Like l : page(r, mine)) {
                list.add(postView(mStore.mPosts.get(l.targetId), r));
            }
            return list;
        }, "/api/personal/praise/list");
        String[] own = {"/api/personal/normalOpus/list", "/api/personal/dynamic/list",
                "/api/personal/experienceOpus/list", "/api/personal/activity/list"};
        for (int i = 0; i < own.length; i++) {
            int identity = i;
            on(r -> posts(r, p -> p.userId == me(r).id && p.identity == identity), own[i]);
        }
        on(r -> {
            int id = user(r.i("id")).id;
            return posts(r, p -> p.userId == id && (p.identity == 0 || p.identity == 2));
        }, "/api/free/intent/opus");
        on(r -> {
            int id = user(r.i("id")).id;
            return posts(r, p -> p.userId == id && (p.identity == 1 || p.identity == 3));
        }, "/api/free/intent/dynamic");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : page(r, mStore.paidOrders(me(r)))) {
                list.add(courseView(course(o.courseId), r));
            }
            return list;
        }, "/api/personal/course/list");
        on(r -> {
            List<Map<String, String>> mine = new ArrayList<>();
            for (String c : mStore.mCollects) {
                if (c.startsWith(me(r).id + ">")) {
                    mine.add(0, course(Integer.parseInt(c.substring(c.indexOf('>') + 1))));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, String> c : page(r, mine)) {
                list.add(courseView(c, r));
            }
            return list;
        }, "/api/personal/collect/list");
    }

    private List<Message> messages(Req r, String kind) {
        List<Message> list = new ArrayList<>();
        for (Message m : mStore.mMessages) {
            if (m.kind.equals(kind) && m.toUserId == me(r).id && mStore.mPosts.containsKey(m.postId)) {
                list.add(0, m);
            }
        }
        return page(r, list);
    }

    private void messages() {
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Message m : messages(r, "praise")) {
                Post p = mStore.mPosts.get(m.postId);
                User from = mStore.mUsers.get(m.fromUserId);
                list.add(map("id", m.id, "headPortrait", from.avatar, "username", from.username, "praiseTime", m.time,
                        "studentOpusContent", p.content, "praiseCount", mStore.likes("post", p.id).size(),
                        "studentOpusId", p.id, "keyId", p.id, "type", String.valueOf(p.identity)));
            }
            return list;
        }, "/api/message/praise/list");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Message m : messages(r, "comment")) {
                Post p = mStore.mPosts.get(m.postId);
                User from = mStore.mUsers.get(m.fromUserId);
                int likes = mStore.likes("post", p.id).size();
                list.add(map("id", m.id, "commentUserAvatar", from.avatar, "commentUserName", from.username,
                        "commentContent", m.content, "commentTime", m.time, "opusName", p.content,
                        "praiseCount", likes, "commentCount", mStore.commentCount("post", p.id),
                        "keyId", p.id, "type", String.valueOf(p.identity), "headPortrait", from.avatar,
                        "username", from.username, "praiseTime", m.time, "studentOpusContent", p.content,
                        "studentOpusId", p.id));
            }
            return list;
        }, "/api/message/comment/list", "/api/message/commentList");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Message m : messages(r, "mark")) {
                Post p = mStore.mPosts.get(m.postId);
                list.add(map("id", m.id, "headPortrait", p.teacherAvatar, "teacherNickName", p.teacherName,
                        "markContent", p.teacherComment, "markTime", p.markTime, "opusContent", p.content,
                        "picUrl", p.pictures.isEmpty() ? "" : p.pictures.get(0), "score", p.score,
                        "praiseCount", mStore.likes("post", p.id).size(), "commentCount", mStore.commentCount("post", p.id),
                        "opusId", p.id, "opusType", String.valueOf(p.identity)));
            }
            return list;
        }, "/api/message/workMark/list");
        on(r -> {
            List<Object> all = new ArrayList<>();
            for (Order o : mStore.paidOrders(me(r))) {
                Map<String, String> c = course(o.courseId);
                for (Map<String, String> p : tasks(o.courseId)) {
                    if (!submitted(me(r), num(p, "id")) && !mStore.mDismissed.contains(me(r).id + ":7:" + p.get("id"))) {
                        all.add(map("id", num(p, "id"), "avatar", c.get("teacherAvatar"), "nickName", c.get("teacherName"),
                                "courseLogo", c.get("logo"), "periodName", p.get("name"), "createTime", o.paidTime));
                    }
                }
            }
            return page(r, all);
        }, "/api/message/opusReminder/list");
        on(r -> {
            List<Object> all = new ArrayList<>();
            for (Order o : mStore.paidOrders(me(r))) {
                Map<String, String> c = course(o.courseId);
                for (Map<String, String> p : mStore.periods(o.courseId)) {
                    if (p.get("isStatus").equals("1") && !mStore.mDismissed.contains(me(r).id + ":6:" + p.get("id"))) {
                        all.add(map("id", num(p, "id"), "courseId", o.courseId, "isStatus", p.get("isStatus"),
                                "status", num(p, "status"), "avatar", c.get("teacherAvatar"), "nickName", c.get("teacherName"),
                                "courseLogo", c.get("logo"), "periodName", p.get("name"), "playTime", p.get("playTime"),
                                "msgTime", o.paidTime, "ymdTime", p.get("playTime").substring(0, 10)));
                    }
                }
            }
            return page(r, all);
        }, "/api/message/courseReminderList");
        on(r -> {
            String type = r.s("type");
            int id = me(r).id;
            switch (type) {
                case "2":
                case "4":
                case "5":
                    String kind = type.equals("2") ? "praise" : type.equals("4") ? "comment" : "mark";
                    mStore.mMessages.removeIf(m -> m.kind.equals(kind) && m.toUserId == id);
                    break;
                case "6":
                case "7":
                    for (Order o : mStore.paidOrders(me(r))) {
                        for (Map<String, String> p : mStore.periods(o.courseId)) {
                            mStore.mDismissed.add(id + ":" + type + ":" + p.get("id"));
                        }
                    }
                    break;
                default:
                    throw fail("参数错误");
            }
            return "";
        }, "/api/message/clear");
        on(r -> "", "/api/message/updateToReadFollow");
    }

    private void videos() {
        on(r -> {
            List<Video> all = new ArrayList<>();
            for (Video v : mStore.mVideos.values()) {
                if (v.review == 1) {
                    all.add(0, v);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Video v : page(r, all)) {
                list.add(videoView(v, r));
            }
            return list;
        }, "/api/free/smallVideo/list");
        on(r -> {
            int userId = r.s("userId").isEmpty() ? myId(r) : user(r.i("userId")).id;
            List<Video> all = new ArrayList<>();
            for (Video v : mStore.mVideos.values()) {
                if (v.userId == userId && v.uploaded && (v.review == 1 || userId == myId(r))) {
                    all.add(0, v);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Video v : page(r, all)) {
                list.add(videoView(v, r));
            }
            return list;
        }, "/api/smallVideo/list");
        on(r -> videoView(video(r.i("id")), r), "/api/free/smallVideo/details");
        on(r -> {
            video(r.i("id")).shareCount++;
            return "";
        }, "/api/smallVideo/share");
        on(r -> {
            Video v = video(r.i("id"));
            if (v.userId != me(r).id) {
                throw fail("只能删除自己的视频");
            }
            mStore.mVideos.remove(v.id);
            mStore.mComments.values().removeIf(c -> c.kind.equals("video") && c.targetId == v.id);
            mStore.mLikes.removeIf(l -> l.kind.equals("video") && l.targetId == v.id);
            return "";
        }, "/api/smallVideo/aliDelete");
        on(r -> {
            if (r.s("title").isEmpty() && r.s("videoName").isEmpty()) {
                throw fail("上传地址获取失败");
            }
            Video v = new Video();
            v.id = mStore.nextId();
            v.userId = me(r).id;
            v.videoId = "vod" + v.id;
            v.title = r.s("title").isEmpty() ? r.s("videoName") : r.s("title");
            v.playUrl = mStore.config("uploadBase") + "video/" + v.videoId + ".mp4";
            v.cover = mStore.config("uploadBase") + "video/" + v.videoId + "." + (r.s("imgType").isEmpty() ? "jpg" : r.s("imgType"));
            v.createTime = Store.now();
            mStore.mVideos.put(v.id, v);
            Base64.Encoder b64 = Base64.getEncoder();
            return map("id", v.id, "videoId", v.videoId,
                    "uploadAddress", b64.encodeToString(("{\"Endpoint\":\"" + mStore.config("uploadBase") + "\",\"FileName\":\"video/"
                            + v.videoId + ".mp4\"}").getBytes(StandardCharsets.UTF_8)),
                    "uploadAuth", b64.encodeToString(sha1("video" + v.id).getBytes(StandardCharsets.UTF_8)),
                    "imageId", "img" + v.id, "imgUrl", v.cover,
                    "imgUploadAddress", b64.encodeToString(("{\"Endpoint\":\"" + mStore.config("uploadBase") + "\",\"FileName\":\""
                            + v.cover.substring(mStore.config("uploadBase").length()) + "\"}").getBytes(StandardCharsets.UTF_8)),
                    "imgUploadAuth", b64.encodeToString(sha1("image" + v.id).getBytes(StandardCharsets.UTF_8)));
        }, "/api/imageAndVideo/aliGetInfo");
        on(r -> {
            Video v = video(r.i("id"));
            if (v.userId != me(r).id || !v.videoId.equals(r.s("videoId"))) {
                throw fail("视频不存在");
            }
            v.uploaded = true;
            return "";
        }, "/api/smallVideo/aliSuccess");
    }

    // ---- uploads ----

    private String keep(String key, Main.Part file) {
        mStore.mFiles.put("/" + key, file.mData);
        mStore.mFileTypes.put("/" + key, file.mType);
        return mStore.config("uploadBase") + key;
    }

    private static String extension(String fileName) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg";
    }

    private void uploads() {
        on(r -> {
            List<String> urls = new ArrayList<>();
            for (Main.Part file : r.mFiles) {
                urls.add(keep("upload/" + r.s("type") + mStore.nextId() + extension(file.mFileName), file));
            }
            if (urls.isEmpty()) {
                throw fail("图片不能为空");
            }
            return r.mPath.endsWith("uploadMany") ? urls : urls.get(0);
        }, "/api/uploadAlone", "/api/uploadMany");
        on(r -> {
            String fileName = r.s("fileName");
            if (fileName.isEmpty()) {
                throw fail("上传地址获取失败");
            }
            String key = (r.s("type").isEmpty() ? "g" : r.s("type")) + "/" + mStore.nextId() + extension(fileName);
            String policy = Json.write(map("scope", "edu:" + key, "deadline", System.currentTimeMillis() / 1000 + 3600));
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String encoded = b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            String token = "standin:" + b64.encodeToString(sha1(encoded + mStore.mRandom.nextLong()).getBytes(StandardCharsets.UTF_8))
                    + ":" + encoded;
            mStore.mUploadTokens.put(token, key);
            return map("key", key, "token", token, "url", mStore.config("uploadBase") + key);
        }, "/api/upload/info");
    }

    /** Qiniu's form upload: fields token, key, file; answers {hash, key}. */
    private Reply qiniuUpload(Req r) throws Exception {
        // Qiniu accepts a token only if its signature matches the account's secret key. Here a
        // token is accepted only if /api/upload/info handed it out and it is found in
        // mUploadTokens; its signature part is never checked.
        String key = mStore.mUploadTokens.get(r.s("token"));
        Reply reply;
        if (key == null) {
            reply = Reply.json(401, map("error", "bad token"));
        } else if (policyDeadline(r.s("token")) < System.currentTimeMillis() / 1000) {
            reply = Reply.json(401, map("error", "expired token"));
        } else if (!r.s("key").isEmpty() && !r.s("key").equals(key)) {
            reply = Reply.json(403, map("error", "key doesn't match with scope"));
        } else if (r.mFiles.isEmpty()) {
            reply = Reply.json(400, map("error", "file is empty"));
        } else {
            Main.Part file = r.mFiles.get(0);
            keep(key, file);
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(file.mData);
            // Qiniu's hash is its etag. For a file of at most one 4 MB block, it is 0x16 followed
            // by the SHA-1 of the data, in URL-safe Base64, as built here. For larger files Qiniu
            // uses 0x96 and a SHA-1 over the per-block digests, which this stub does not do, so
            // their hash differs from Qiniu's.
            byte[] etag = new byte[21];
            etag[0] = 0x16;
            System.arraycopy(digest, 0, etag, 1, 20);
            reply = Reply.json(200, map("hash", Base64.getUrlEncoder().encodeToString(etag), "key", key));
        }
        Reply qiniu = new Reply(reply.mStatus, "application/json", reply.mBody);
        qiniu.mHeaders.put("X-Reqid", Long.toHexString(mStore.mRandom.nextLong()));
        return qiniu;
    }

    private static long policyDeadline(String token) {
        String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
        return ((BigDecimal) ((Map<?, ?>) Json.parse(policy)).get("deadline")).longValue();
    }

    /** Qiniu's region lookup: every upload host is this server. */
    private Reply qiniuZone() {
        // Qiniu picks the region from the ak and bucket query fields; this stub ignores them, so
        // every request gets the same host lists with a one-day ttl.
        Map<String, Object> hosts = map("main", Arrays.asList("upload.qiniup.com"), "backup", Arrays.asList("up.qiniup.com"));
        Reply reply = Reply.json(200, map("ttl", 86400, "up", map("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts)));
        return new Reply(200, "application/json", reply.mBody);
    }

    private Reply file(String path) throws IOException {
        byte[] data = mStore.mFiles.get(path);
        if (data != null) {
            return new Reply(200, mStore.mFileTypes.get(path), data);
        }
        if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(path.hashCode() & 0x7f7f7f | 0x404040));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        }
        for (Map<String, String> v : mStore.rows("version")) {
            if (v.get("downloadPath").endsWith(path)) {
                // The package of a published version (no build of the app is at hand: a stand-in file).
                return new Reply(200, "application/vnd.android.package-archive",
                        ("APK " + v.get("version")).getBytes(StandardCharsets.UTF_8));
            }
        }
        if (path.endsWith(".html")) {
            return new Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + path.substring(1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.envelope(404, "接口不存在", "");
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void misc() {
        on(r -> {
            List<Map<String, String>> all = reversed(mStore.rows("event"));
            List<Object> list = new ArrayList<>();
            for (Map<String, String> e : page(r, all)) {
                list.add(eventView(e));
            }
            return list;
        }, "/api/free/activity/list");
        on(r -> {
            Map<String, String> e = mStore.row("event", r.i("id"));
            if (e == null) {
                throw fail("活动不存在");
            }
            return eventView(e);
        }, "/api/free/activity/detail");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> f : mStore.rows("faq")) {
                list.add(map("problem", f.get("problem"), "answer", f.get("answer")));
            }
            return list;
        }, "/api/getCommonProblemList");
        on(r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> t : mStore.rows("treaty")) {
                list.add(map("treatyName", t.get("treatyName"), "treatyUrl", t.get("treatyUrl")));
            }
            return list;
        }, "/api/free/getTreaty");
        on(r -> {
            if (r.s("description").isEmpty()) {
                throw fail("请输入反馈内容");
            }
            mStore.mFeedback.add(map("userId", me(r).id, "description", r.s("description"), "createTime", Store.now()));
            return "";
        }, "/api/addFeedback");
        on(r -> {
            Map<String, String> v = mStore.rows("version").get(0);
            return map("version", v.get("version"), "downloadPath", v.get("downloadPath"), "log", v.get("log"));
        }, "/api/free/getAndroid");
        on(r -> {
            Map<String, Object> log = map("userId", me(r).id, "browseCourseId", r.i("courseId", 0),
                    "learnPeriodId", r.i("periodId", 0), "learnRecordLessonId", r.i("recordLessonId", 0),
                    "learnTrailLessonId", r.i("trailLessonId", 0), "createTime", Store.now());
            mStore.mBrowseLogs.add(log);
            Map<String, Object> out = new LinkedHashMap<>(log);
            out.remove("userId");
            out.putAll(access(r, (Integer) log.get("browseCourseId"), (Integer) log.get("learnTrailLessonId")));
            return out;
        }, "/pc/browsingLog/addBrowsingLog");
        on(r -> {
            int course = r.i("browseCourseId", 0);
            mStore.mBrowseLogs.add(map("userId", me(r).id, "browseCourseId", course,
                    "learnPeriodId", r.i("learnPeriodId", 0), "learnRecordLessonId", r.i("learnRecordLessonId", 0),
                    "learnTrailLessonId", r.i("learnTrailLessonId", 0), "createTime", Store.now()));
            return access(r, course, r.i("learnTrailLessonId", 0));
        }, "/pc/browsingLog/updateBrowsingLogs");
    }

    /** Whether a viewer may watch (a bought course, or a trial lesson) and so comment. */
    private Map<String, Object> access(Req r, int courseId, int trialId) {
        boolean allowed = trialId != 0 || mStore.bought(me(r), courseId);
        return map("isAllow", bit(allowed), "showComment", bit(allowed), "counselorWxQr", mStore.config("counselorWxQr"));
    }

    private Map<String, Object> eventView(Map<String, String> e) {
        return map("id", num(e, "id"), "title", e.get("title"), "banner", e.get("banner"), "topic", e.get("topic"),
                "dateSection", e.get("dateSection"), "status", num(e, "status"));
    }

    private void tests() {
        on(r -> {
            String newest = null;
            long time = -1;
            for (Map.Entry<String, String[]> e : mStore.mCodes.entrySet()) {
                String[] key = e.getKey().split("#");
                if (key[0].equals(r.s("phone")) && (r.s("type").isEmpty() || key[1].equals(r.s("type")))
                        && Long.parseLong(e.getValue()[1]) > time) {
                    newest = e.getValue()[0];
                    time = Long.parseLong(e.getValue()[1]);
                }
            }
            if (newest == null) {
                throw fail("没有发给该手机号的验证码");
            }
            return newest;
        }, "/test/sms");
        on(r -> {
            Order order = mStore.mOrders.get(r.s("orderNo"));
            if (order == null) {
                User u = mStore.userByPhone(r.s("phone"));
                for (Order o : mStore.mOrders.values()) {
                    if (u != null && o.userId == u.id && String.valueOf(o.courseId).equals(r.s("courseId"))) {
                        order = o;
                    }
                }
            }
            if (order == null) {
                throw fail("订单不存在");
            }
            order.paid = true;
            order.paidTime = Store.now();
            return order.orderNo;
        }, "/test/pay");
        on(r -> {
            Post p = post(r.i("id"));
            int score = r.i("score", 5);
            if (p.identity != 0 && p.identity != 2 || r.s("content").isEmpty() || score < 1 || score > 5) {
                throw fail("参数错误");
            }
            mStore.mark(p, r.s("content"), score, r.s("pic"), Store.now());
            return "";
        }, "/test/mark");
    }
}
