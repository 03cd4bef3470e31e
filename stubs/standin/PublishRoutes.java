package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's publishing endpoints (J16): picture upload, the VOD upload service
 * (upload auths for a cover image and a video, their refresh, and the PUT of the file to the
 * upload address; auths run out after settings.videoUploadAuthSeconds for videos, an hour for
 * images), the stored files served back under /media/, the publish labels, the place search and
 * reverse geocoder over the store's "places", and publishing or re-editing a short video. A
 * published video goes into the store's "videos" (newest first), approved at once (this server
 * has no review desk); a draft keeps AUDIT-03. Files are kept in memory; "media" in the store
 * lists them.
 */
final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        Map<String, byte[]> files = s.files;

        s.on("POST", "/video/material/materials", r -> {
            SearchRoutes.signedIn(st, r);
            JsonArray urls = new JsonArray();
            for (Part p : parts(r)) {
                if (p.fileName == null) continue;
                urls.add(keep(s, st, files, ext(p.fileName), p.bytes, "picture"));
            }
            if (urls.size() == 0) throw new ApiServer.Refusal("400", "请选择要上传的文件");
            return urls;
        });
        s.on("GET", "/media/{name}", r -> {
            byte[] b = files.get(r.param("name"));
            if (b == null) return new ApiServer.Raw(404, "no such file".getBytes(StandardCharsets.UTF_8), "text/plain");
            return new ApiServer.Raw(200, b, r.param("name").endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        });

        s.on("POST", "/video/material/certificate/image", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject image = new JsonObject();
            image.addProperty("imageId", "img" + st.newId());
            image.addProperty("mediaId", me);
            image.addProperty("title", r.param("title"));
            st.add("vodImages", image);
            return auth(s, st, "image", Routes.text(image, "imageId"), 3600);
        });
        s.on("POST", "/video/material/certificate/video", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject video = new JsonObject();
            video.addProperty("videoId", "vid" + st.newId());
            video.addProperty("mediaId", me);
            for (String k : new String[]{"title", "fileName", "localVideoPath", "localCoverPath"}) video.addProperty(k, r.param(k));
            st.add("vodVideos", video);
            return auth(s, st, "video", Routes.text(video, "videoId"), videoAuthSeconds(st));
        });
        s.on("POST", "/video/vod/upload/certificate/refresh", r -> {
            SearchRoutes.signedIn(st, r);
            String videoId = String.valueOf(r.param("videoId"));
            if (st.find("vodVideos", "videoId", videoId) == null) throw new ApiServer.Refusal("404", "视频不存在");
            st.all("vodAuths").remove(st.find("vodAuths", "id", videoId));
            return auth(s, st, "video", videoId, videoAuthSeconds(st));
        });
        s.on("PUT", "/vod/{kind}/{id}", r -> {
            JsonObject auth = st.find("vodAuths", "uploadAuth", String.valueOf(r.param("uploadAuth")));
            if (auth == null || !Routes.text(auth, "id").equals(r.param("id"))) {
                return new ApiServer.Raw(403, "upload auth is not valid".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            if (auth.get("expiresAt").getAsLong() <= System.currentTimeMillis()) {
                return new ApiServer.Raw(403, "upload auth has expired".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            if (r.bytes.length == 0) return new ApiServer.Raw(400, "the file is empty".getBytes(StandardCharsets.UTF_8), "text/plain");
            boolean video = "video".equals(r.param("kind"));
            JsonObject target = video ? st.find("vodVideos", "videoId", r.param("id")) : st.find("vodImages", "imageId", r.param("id"));
            target.addProperty("url", keep(s, st, files, video ? "mp4" : "jpg", r.bytes, r.param("kind")));
            target.addProperty("size", r.bytes.length);
            return new ApiServer.Raw(200, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        });

        s.on("POST", "/video/query/tags/records/every/typesForApp", r -> st.all("publishLabels"));
        s.on("GET", "/video/material/location/search", r -> {
            String word = r.param("keyword") == null ? "" : r.param("keyword").toLowerCase(Locale.ROOT);
            String region = r.param("region") == null ? "" : r.param("region");
            List<JsonObject> hits = st.where("places", p -> (Routes.text(p, "title") + " " + Routes.text(p, "address")).toLowerCase(Locale.ROOT).contains(word)
                    && (region.isEmpty() || inRegion(p, region)));
            return byDistance(hits, r, Double.MAX_VALUE);
        });
        s.on("GET", "/video/material/location/geocoder", r -> {
            JsonObject o = new JsonObject();
            o.add("pois", byDistance(st.where("places", p -> !"4".equals(Routes.text(p, "type"))), r, 5));
            return o;
        });

        s.on("POST", "/video/content/edit/info/add", r -> publish(s, st, r));
    }

    /** A new short video, or an edit of one's own (contentCode set), from the publish screen's request. */
    private static JsonObject publish(ApiServer s, Store st, ApiServer.Req r) throws ApiServer.Refusal {
        String me = SearchRoutes.signedIn(st, r);
        JsonObject in = r.json;
        boolean draft = "AUDIT-03".equals(r.param("auditStatus"));
        String title = Routes.text(in, "title").trim();
        if (title.isEmpty() && !draft) throw new ApiServer.Refusal("400", "请输入标题");
        JsonObject material = in.has("materialList") && in.getAsJsonArray("materialList").size() > 0
                ? in.getAsJsonArray("materialList").get(0).getAsJsonObject() : new JsonObject();

        String code = Routes.text(in, "contentCode");
        JsonObject v;
        if (!code.isEmpty()) {
            v = st.find("videos", "id", code);
            if (v == null) throw new ApiServer.Refusal("404", "内容不存在");
            if (!Routes.text(v, "mediaId").equals(me)) throw new ApiServer.Refusal("403", "只有作者可以编辑");
        } else {
            v = new JsonObject();
            code = "u" + st.newId();
            v.addProperty("id", code);
            v.addProperty("contentCode", code);
            for (String k : new String[]{"upCount", "commentCount", "collectCount", "shareCount", "playCount", "viewCount"}) v.addProperty(k, "0");
        }

        JsonObject uploaded = st.find("vodVideos", "videoId", Routes.text(material, "materialCode"));
        String url;
        if (uploaded != null && uploaded.has("url") && Routes.text(uploaded, "mediaId").equals(me)) {
            url = Routes.text(uploaded, "url");
        } else if (v.has("video") && Routes.text(v.getAsJsonArray("video").get(0).getAsJsonObject(), "url").equals(Routes.text(material, "materialUrl"))) {
            url = Routes.text(material, "materialUrl");
        } else {
            throw new ApiServer.Refusal("400", "视频尚未上传");
        }
        long seconds = material.has("materialSize") ? material.get("materialSize").getAsLong() : 0;
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("materialCode", Routes.text(material, "materialCode"));
        file.addProperty("width", Routes.text(material, "width"));
        file.addProperty("height", Routes.text(material, "height"));
        file.addProperty("length", String.valueOf(seconds));
        file.addProperty("duration", String.valueOf(seconds));
        JsonArray fileList = new JsonArray();
        fileList.add(file);

        if (!v.has("video")) {
            JsonArray videos = st.all("videos");
            List<JsonElement> rest = new ArrayList<>();
            for (JsonElement e : videos) rest.add(e);
            while (videos.size() > 0) videos.remove(0);
            videos.add(v);
            for (JsonElement e : rest) videos.add(e);
        }
        JsonObject user = st.find("users", "mediaId", me);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        v.addProperty("contentType", "CT008");
        v.addProperty("title", title);
        v.addProperty("summary", Routes.text(in, "summary"));
        v.add("cover", covers(s, in));
        v.addProperty("coverType", "CVT01");
        v.addProperty("mediaId", me);
        v.addProperty("mediaType", user == null ? "ugc" : Routes.text(user, "mediaType"));
        v.addProperty("pgcId", "");
        v.addProperty("mediaName", user == null ? "" : Routes.text(user, "mediaName"));
        v.addProperty("mediaIcon", user == null ? "" : Routes.text(user, "icon"));
        v.addProperty("auditStatus", draft ? "AUDIT-03" : "AUDIT-01");
        v.addProperty("publishTime", now);
        v.addProperty("releaseTime", now);
        v.addProperty("releaseTimeStamp", String.valueOf(System.currentTimeMillis()));
        v.addProperty("videoLength", String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        v.add("video", fileList);
        v.add("category", in.has("categoryList") ? in.get("categoryList") : new JsonArray());
        JsonArray topics = new JsonArray();
        if (in.has("articleList")) {
            for (JsonElement e : in.getAsJsonArray("articleList")) {
                JsonObject t = new JsonObject();
                t.addProperty("id", Routes.text(e.getAsJsonObject(), "correlationCode"));
                t.addProperty("title", Routes.text(e.getAsJsonObject(), "title"));
                topics.add(t);
            }
        }
        v.add("relatedTopic", topics);
        circle(st, v, in);
        place(st, v, in);
        return v;
    }

    /** The cover pictures the request names that this server keeps (the uploaded picture first). */
    private static JsonArray covers(ApiServer s, JsonObject in) {
        JsonArray out = new JsonArray();
        for (String key : new String[]{"coverUrlList", "coverUrl"}) {
            if (!in.has(key)) continue;
            for (JsonElement e : in.getAsJsonArray(key)) {
                if (e.getAsString().startsWith(s.baseUrl())) out.add(e.getAsString());
            }
        }
        return out;
    }

    private static void circle(Store st, JsonObject v, JsonObject in) {
        v.remove("circleId");
        v.remove("circleName");
        JsonArray related = new JsonArray();
        if (in.has("circle") && in.getAsJsonArray("circle").size() > 0) {
            JsonObject c = st.find("circles", "id", Routes.text(in.getAsJsonArray("circle").get(0).getAsJsonObject(), "circleId"));
            if (c != null) {
                v.addProperty("circleId", Routes.text(c, "id"));
                v.addProperty("circleName", Routes.text(c, "circleName"));
                JsonObject rc = new JsonObject();
                for (String k : new String[]{"id", "circleName", "cover"}) rc.addProperty(k, Routes.text(c, k));
                related.add(rc);
            }
        }
        v.add("relatedCircle", related);
    }

    /** The place of the sent coordinates: the nearest known place within a kilometre. */
    private static void place(Store st, JsonObject v, JsonObject in) {
        for (String k : new String[]{"latitude", "longitude", "address", "country", "province", "city", "district"}) v.remove(k);
        if (!in.has("latitude") || !in.has("longitude")) return;
        double lat = in.get("latitude").getAsDouble();
        double lng = in.get("longitude").getAsDouble();
        v.addProperty("latitude", String.valueOf(lat));
        v.addProperty("longitude", String.valueOf(lng));
        JsonObject best = null;
        for (JsonObject p : st.where("places", p -> !"4".equals(Routes.text(p, "type")))) {
            if (km(p, lat, lng) <= 1 && (best == null || km(p, lat, lng) < km(best, lat, lng))) best = p;
        }
        if (best == null) return;
        JsonObject ad = best.getAsJsonObject("ad_info");
        v.addProperty("address", Routes.text(best, "title"));
        v.addProperty("country", Routes.text(ad, "nation"));
        v.addProperty("province", Routes.text(ad, "province"));
        v.addProperty("city", Routes.text(ad, "city"));
        v.addProperty("district", Routes.text(ad, "district"));
    }

    private static boolean inRegion(JsonObject place, String region) {
        JsonObject ad = place.getAsJsonObject("ad_info");
        return region.equals(Routes.text(ad, "city")) || region.equals(Routes.text(ad, "province")) || region.equals(Routes.text(ad, "nation"));
    }

    /** The places within the given kilometres of the request's lat/lon, nearest first. */
    private static JsonArray byDistance(List<JsonObject> places, ApiServer.Req r, double withinKm) {
        double lat = Double.parseDouble(r.param("lat"));
        double lng = Double.parseDouble(r.param("lon"));
        places.removeIf(p -> km(p, lat, lng) > withinKm);
        places.sort((a, b) -> Double.compare(km(a, lat, lng), km(b, lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject p : places) out.add(p);
        return out;
    }

    private static double km(JsonObject place, double lat, double lng) {
        JsonObject l = place.getAsJsonObject("location");
        double dLat = Math.toRadians(Double.parseDouble(Routes.text(l, "lat")) - lat);
        double dLng = Math.toRadians(Double.parseDouble(Routes.text(l, "lng")) - lng) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** A new upload auth for the image or video id: where to PUT the file and the auth to send. */
    private static JsonObject auth(ApiServer s, Store st, String kind, String id, long seconds) {
        JsonObject a = new JsonObject();
        a.addProperty("kind", kind);
        a.addProperty("id", id);
        a.addProperty("uploadAuth", "ua" + st.newId());
        a.addProperty("expiresAt", System.currentTimeMillis() + seconds * 1000);
        st.add("vodAuths", a);
        JsonObject out = new JsonObject();
        out.addProperty("video".equals(kind) ? "videoId" : "imageId", id);
        out.addProperty("uploadAddress", s.baseUrl() + "vod/" + kind + "/" + id);
        out.addProperty("uploadAuth", Routes.text(a, "uploadAuth"));
        return out;
    }

    private static long videoAuthSeconds(Store st) {
        return st.settings().has("videoUploadAuthSeconds") ? st.settings().get("videoUploadAuthSeconds").getAsLong() : 3000;
    }

    /** Keeps a file's bytes and lists it in the store's "media"; its address on this server. */
    static String keep(ApiServer s, Store st, Map<String, byte[]> files, String ext, byte[] bytes, String kind) {
        String name = "f" + st.newId() + "." + ext;
        files.put(name, bytes);
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("kind", kind);
        m.addProperty("size", bytes.length);
        m.addProperty("url", s.baseUrl() + "media/" + name);
        st.add("media", m);
        return Routes.text(m, "url");
    }

    static String ext(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? "jpg" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** One part of a multipart form. */
    static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, read from its raw bytes. */
    static List<Part> parts(ApiServer.Req r) {
        List<Part> out = new ArrayList<>();
        byte[] b = r.bytes;
        int lineEnd = indexOf(b, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd < 0 || !r.body.startsWith("--")) return out;
        byte[] boundary = ("\r\n" + new String(b, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = lineEnd + 2;
        while (true) {
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = indexOf(b, boundary, pos);
            if (headEnd < 0 || next < 0 || headEnd > next) return out;
            String head = new String(b, pos, headEnd - pos, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = header(head, "name");
            p.fileName = header(head, "filename");
            p.bytes = java.util.Arrays.copyOfRange(b, headEnd + 4, next);
            out.add(p);
            pos = next + boundary.length + 2;
        }
    }

    private static String header(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
