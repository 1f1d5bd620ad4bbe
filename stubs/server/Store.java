// Stands in for the app's backend (with Main, Json and Routes): everything it knows, in memory.
// The catalogue comes from seed.txt; users, posts, comments, likes, follows, orders, messages and
// uploads change as the app calls, and the seed's own social rows go through the same rules.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    static final class User {
        int id;
        String phone, password, username, avatar, realName = "", intro = "", sex = "0", addr = "";
        String unionid = "", vip = "0", vipInfo = "";
    }

    /** A square post: identity 0 course homework, 1 dynamic, 2 trial homework, 3 activity entry. */
    static final class Post {
        int id, userId, identity, refId, score;
        String content, createTime;
        List<String> pictures = new ArrayList<>();
        String teacherComment = "", teacherName = "", teacherAvatar = "", markTime = "", markPic = "";
        String videoUrl = "";
    }

    /** A comment on a post ("post") or a small video ("video"); parentId 0 = top comment. */
    static final class Comment {
        int id, targetId, userId, parentId, replyId;
        String kind, content, pic = "", createTime;
    }

    /** A rating with text on a course ("course") or a lesson ("period"). */
    static final class Review {
        int id, targetId, userId;
        double score;
        String kind, content, createTime;
    }

    static final class Video {
        int id, userId, shareCount, review;
        boolean uploaded;
        String videoId, playUrl, cover, title, createTime;
    }

    static final class Order {
        String orderNo, payType, createTime, paidTime = "";
        int userId, courseId;
        boolean paid;
    }

    /** A notice to a user: "praise", "comment" or "mark", about one post. */
    static final class Message {
        int id, toUserId, fromUserId, postId;
        String kind, content, time;
    }

    static final class Like {
        String kind, time;
        int targetId, userId;
    }

    final Map<String, List<Map<String, String>>> mTables = new HashMap<>();
    final Map<Integer, User> mUsers = new LinkedHashMap<>();
    final Map<String, Integer> mTokens = new HashMap<>();
    final Map<String, String[]> mCodes = new HashMap<>();
    final Map<Integer, Post> mPosts = new LinkedHashMap<>();
    final Map<Integer, Comment> mComments = new LinkedHashMap<>();
    final Map<Integer, Review> mReviews = new LinkedHashMap<>();
    final Map<Integer, Video> mVideos = new LinkedHashMap<>();
    final Map<String, Order> mOrders = new LinkedHashMap<>();
    final List<Message> mMessages = new ArrayList<>();
    final List<Like> mLikes = new ArrayList<>();
    final Set<String> mFollows = new LinkedHashSet<>();
    final Set<String> mCollects = new LinkedHashSet<>();
    final Set<String> mDismissed = new LinkedHashSet<>();
    final List<Map<String, Object>> mFeedback = new ArrayList<>();
    final List<Map<String, Object>> mBrowseLogs = new ArrayList<>();
    final Map<String, byte[]> mFiles = new HashMap<>();
    final Map<String, String> mFileTypes = new HashMap<>();
    final Map<String, String> mUploadTokens = new HashMap<>();
    final Random mRandom = new Random();
    int mNextId = 1000;

    Store(String seed) {
        String table = null;
        List<String> columns = null;
        for (String line : seed.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                table = line.substring(1, line.length() - 1);
                columns = null;
                mTables.put(table, new ArrayList<>());
            } else if (columns == null) {
                columns = Arrays.asList(line.split("\\|", -1));
            } else {
                String[] cells = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.size(); i++) {
                    row.put(columns.get(i), i < cells.length ? cells[i].trim() : "");
                }
                mTables.get(table).add(row);
            }
        }
        for (Map<String, String> r : rows("user")) {
            User u = new User();
            u.id = num(r, "id");
            u.phone = r.get("phone");
            u.password = r.get("password");
            u.username = r.get("username");
            u.avatar = r.get("avatar");
            u.realName = r.get("realName");
            u.intro = r.get("intro");
            u.sex = r.get("sex");
            u.vip = r.get("vip");
            u.vipInfo = r.get("vipInfo");
            mUsers.put(u.id, u);
        }
        for (Map<String, String> r : rows("post")) {
            Post p = addPost(num(r, "userId"), num(r, "identity"), num(r, "refId"), r.get("content"),
                    Arrays.asList(r.get("pictures").split(",")));
            mPosts.remove(p.id);
            p.id = num(r, "id");
            p.createTime = r.get("createTime");
            p.videoUrl = r.get("videoUrl");
            mPosts.put(p.id, p);
        }
        for (Map<String, String> r : rows("comment")) {
            Comment c = addComment("post", num(r, "postId"), num(r, "userId"), num(r, "parentId"), num(r, "replyId"),
                    r.get("content"), "");
            c.createTime = r.get("createTime");
            mComments.remove(c.id);
            c.id = num(r, "id");
            mComments.put(c.id, c);
        }
        for (Map<String, String> r : rows("review")) {
            Review v = addReview(r.get("kind"), num(r, "targetId"), num(r, "userId"), Double.parseDouble(r.get("score")),
                    r.get("content"));
            v.createTime = r.get("createTime");
            mReviews.remove(v.id);
            v.id = num(r, "id");
            mReviews.put(v.id, v);
        }
        for (Map<String, String> r : rows("video")) {
            Video v = new Video();
            v.id = num(r, "id");
            v.userId = num(r, "userId");
            v.videoId = r.get("videoId");
            v.playUrl = r.get("playUrl");
            v.cover = r.get("cover");
            v.title = r.get("title");
            v.shareCount = num(r, "shareCount");
            v.review = 1;
            v.uploaded = true;
            v.createTime = now();
            mVideos.put(v.id, v);
        }
        for (Map<String, String> r : rows("like")) {
            toggleLike(likeKind(r.get("type")), num(r, "id"), num(r, "userId"));
        }
        for (Map<String, String> r : rows("follow")) {
            mFollows.add(r.get("userId") + ">" + r.get("followId"));
        }
        for (Map<String, String> r : rows("mark")) {
            mark(mPosts.get(num(r, "postId")), r.get("content"), num(r, "score"), r.get("pic"), r.get("time"));
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static int num(Map<String, String> row, String key) {
        String value = row.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    int nextId() {
        return ++mNextId;
    }

    // ---- catalogue ----

    List<Map<String, String>> rows(String table) {
        List<Map<String, String>> rows = mTables.get(table);
        return rows == null ? new ArrayList<>() : rows;
    }

    Map<String, String> row(String table, int id) {
        for (Map<String, String> r : rows(table)) {
            if (String.valueOf(id).equals(r.get("id"))) {
                return r;
            }
        }
        return null;
    }

    String config(String key) {
        for (Map<String, String> r : rows("config")) {
            if (key.equals(r.get("key"))) {
                return r.get("value");
            }
        }
        return "";
    }

    List<Map<String, String>> periods(int courseId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> p : rows("period")) {
            if (num(p, "courseId") == courseId) {
                list.add(p);
            }
        }
        return list;
    }

    // ---- accounts ----

    User userByPhone(String phone) {
        for (User u : mUsers.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user a WeChat unionid is bound to; null for none (an empty unionid is nobody's). */
    User userByUnionid(String unionid) {
        if (unionid.isEmpty()) {
            return null;
        }
        for (User u : mUsers.values()) {
            if (u.unionid.equals(unionid)) {
                return u;
            }
        }
        return null;
    }

    User auth(String token) {
        Integer id = token.isEmpty() ? null : mTokens.get(token);
        return id == null ? null : mUsers.get(id);
    }

    String login(User u) {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(System.nanoTime());
        mTokens.put(token, u.id);
        return token;
    }

    void dropTokens(int userId) {
        mTokens.values().removeIf(id -> id == userId);
    }

    User register(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.username = "用户" + phone.substring(phone.length() - 4);
        u.avatar = config("defaultAvatar");
        mUsers.put(u.id, u);
        return u;
    }

    /** Issues a 6-digit code for phone and purpose; the newest one replaces any earlier. */
    String issueCode(String phone, String type) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    /** Checks a code: a wrong one is refused, a used or expired one is stale. */
    void checkCode(String phone, String type, String code) {
        if (code.isEmpty()) {
            throw new Main.Fail(204, "验证码不能为空");
        }
        String[] issued = mCodes.get(phone + "#" + type);
        if (issued == null || System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFETIME_MS) {
            mCodes.remove(phone + "#" + type);
            throw new Main.Fail(204, "验证码已失效，请重新获取");
        }
        if (!issued[0].equals(code)) {
            throw new Main.Fail(204, "验证码错误");
        }
    }

    /** Checks a code and uses it up. */
    void useCode(String phone, String type, String code) {
        checkCode(phone, type, code);
        mCodes.remove(phone + "#" + type);
    }

    // ---- social ----

    boolean follows(int userId, int otherId) {
        return mFollows.contains(userId + ">" + otherId);
    }

    List<User> followList(int userId, boolean fans) {
        List<User> list = new ArrayList<>();
        for (String f : mFollows) {
            String[] ids = f.split(">");
            if (Integer.parseInt(ids[fans ? 1 : 0]) == userId) {
                list.add(0, mUsers.get(Integer.parseInt(ids[fans ? 0 : 1])));
            }
        }
        return list;
    }

    /** The kind of thing a like of /api/praise/addAndDel's type is on; null for an unknown type. */
    static String likeKind(String type) {
        switch (type) {
            case "":
            case "1":
            case "2":
                return "post";
            case "3":
            case "5":
                return "period";
            case "4":
                return "video";
            case "6":
                return "review";
            case "7":
                return "comment";
            default:
                return null;
        }
    }

    boolean liked(String kind, int targetId, int userId) {
        for (Like l : mLikes) {
            if (l.kind.equals(kind) && l.targetId == targetId && l.userId == userId) {
                return true;
            }
        }
        return false;
    }

    List<Like> likes(String kind, int targetId) {
        List<Like> list = new ArrayList<>();
        for (Like l : mLikes) {
            if (l.kind.equals(kind) && l.targetId == targetId) {
                list.add(0, l);
            }
        }
        return list;
    }

    /** Likes or unlikes; a like of someone else's post tells its author. Returns whether it is now liked. */
    boolean toggleLike(String kind, int targetId, int userId) {
        Post post = kind.equals("post") ? mPosts.get(targetId) : null;
        if (mLikes.removeIf(l -> l.kind.equals(kind) && l.targetId == targetId && l.userId == userId)) {
            if (post != null) {
                mMessages.removeIf(m -> m.kind.equals("praise") && m.postId == targetId && m.fromUserId == userId);
            }
            return false;
        }
        Like like = new Like();
        like.kind = kind;
        like.targetId = targetId;
        like.userId = userId;
        like.time = now();
        mLikes.add(like);
        if (post != null) {
            tell("praise", post.userId, userId, post.id, "");
        }
        return true;
    }

    void tell(String kind, int toUserId, int fromUserId, int postId, String content) {
        if (toUserId == fromUserId) {
            return;
        }
        Message m = new Message();
        m.id = nextId();
        m.kind = kind;
        m.toUserId = toUserId;
        m.fromUserId = fromUserId;
        m.postId = postId;
        m.content = content;
        m.time = now();
        mMessages.add(m);
    }

    Post addPost(int userId, int identity, int refId, String content, List<String> pictures) {
        Post p = new Post();
        p.id = nextId();
        p.userId = userId;
        p.identity = identity;
        p.refId = refId;
        p.content = content;
        for (String picture : pictures) {
            if (!picture.trim().isEmpty()) {
                p.pictures.add(picture.trim());
            }
        }
        p.createTime = now();
        mPosts.put(p.id, p);
        return p;
    }

    void deletePost(Post p) {
        mPosts.remove(p.id);
        mComments.values().removeIf(c -> c.kind.equals("post") && c.targetId == p.id);
        mLikes.removeIf(l -> l.kind.equals("post") && l.targetId == p.id);
        mMessages.removeIf(m -> m.postId == p.id);
    }

    /** A comment or reply; the author of the post (or of the comment answered) is told of it. */
    Comment addComment(String kind, int targetId, int userId, int parentId, int replyId, String content, String pic) {
        Comment c = new Comment();
        c.id = nextId();
        c.kind = kind;
        c.targetId = targetId;
        c.userId = userId;
        c.parentId = parentId;
        c.replyId = replyId;
        c.content = content;
        c.pic = pic;
        c.createTime = now();
        mComments.put(c.id, c);
        Post post = kind.equals("post") ? mPosts.get(targetId) : null;
        if (post != null) {
            Comment answered = mComments.get(replyId);
            tell("comment", answered != null ? answered.userId : post.userId, userId, post.id, content);
        }
        return c;
    }

    List<Comment> comments(String kind, int targetId, int parentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : mComments.values()) {
            if (c.kind.equals(kind) && c.targetId == targetId && c.parentId == parentId) {
                list.add(0, c);
            }
        }
        return list;
    }

    int commentCount(String kind, int targetId) {
        int count = 0;
        for (Comment c : mComments.values()) {
            if (c.kind.equals(kind) && c.targetId == targetId) {
                count++;
            }
        }
        return count;
    }

    Review addReview(String kind, int targetId, int userId, double score, String content) {
        Review v = new Review();
        v.id = nextId();
        v.kind = kind;
        v.targetId = targetId;
        v.userId = userId;
        v.score = score;
        v.content = content;
        v.createTime = now();
        mReviews.put(v.id, v);
        return v;
    }

    List<Review> reviews(String kind, int targetId) {
        List<Review> list = new ArrayList<>();
        for (Review v : mReviews.values()) {
            if (v.kind.equals(kind) && v.targetId == targetId) {
                list.add(0, v);
            }
        }
        return list;
    }

    /** The teacher of a homework post: its lesson's course teacher, or its trial lesson's. */
    Map<String, String> teacherOf(Post p) {
        if (p.identity == 0) {
            Map<String, String> period = row("period", p.refId);
            return period == null ? null : row("course", num(period, "courseId"));
        }
        return p.identity == 2 ? row("trial", p.refId) : null;
    }

    /** A teacher marks a homework post; its author is told. */
    void mark(Post p, String content, int score, String pic, String time) {
        Map<String, String> teacher = teacherOf(p);
        p.teacherComment = content;
        p.teacherName = teacher == null ? "老师" : teacher.get("teacherName");
        p.teacherAvatar = teacher == null ? config("defaultAvatar") : teacher.get("teacherAvatar");
        p.markTime = time;
        p.markPic = pic;
        p.score = score;
        mMessages.removeIf(m -> m.kind.equals("mark") && m.postId == p.id);
        Message m = new Message();
        m.id = nextId();
        m.kind = "mark";
        m.toUserId = p.userId;
        m.postId = p.id;
        m.content = content;
        m.time = time;
        mMessages.add(m);
    }

    // ---- courses and orders ----

    boolean bought(User u, int courseId) {
        if (u == null) {
            return false;
        }
        for (Order o : mOrders.values()) {
            if (o.paid && o.userId == u.id && o.courseId == courseId) {
                return true;
            }
        }
        return false;
    }

    List<Order> paidOrders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : mOrders.values()) {
            if (o.paid && u != null && o.userId == u.id) {
                list.add(0, o);
            }
        }
        return list;
    }

    Order createOrder(User u, int courseId, String payType) {
        Order o = new Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId();
        o.userId = u.id;
        o.courseId = courseId;
        o.payType = payType;
        o.createTime = now();
        mOrders.put(o.orderNo, o);
        return o;
    }
}
