/*
 * Back-end replacement for the app's servers: the files it serves. Pictures are tiny PNGs drawn
 * here, the article template is a zip built here (a minimal HTML page that renders the
 * articleJson.js the app writes beside it), books are minimal EPUBs made from the seed, audio is a
 * few silent MP3 frames, video/font/other files are small placeholder bytes, and H5 pages are plain
 * HTML. Unknown paths without a file type answer 404.
 */
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.BackEnd.*;

final class Assets {
    private Assets() {
    }

    /** Template pages the detail screens load from localClientTemplate/. */
    static final String[] TEMPLATES = {"content_template.html", "content_template_gift.html", "newsDetail.html",
            "blog.html", "bloke.html", "food_template.html", "charityPage.html", "qaPage.html", "wx.html"};

    static void register(BackEnd b) {
        // Captcha picture: a fresh code per token, drawn as digits; the phone-code endpoints check it.
        b.on("/publishplatform/api/ucenter/getValidCode|/validCode|/publishplatform/api/ucenter/validCodeImage", q -> {
            String token = q.any("token", "t");
            String code = String.valueOf(1000 + b.random.nextInt(9000));
            b.codes.put("captcha:" + token, code);
            return new Bin(png(code, 100, 40), "image/png");
        });
        b.on("/files/template/*", q -> new Bin(templateZip(), "application/zip"));
        b.on("/files/book/*", q -> {
            // a shelf book is downloaded as <id>/book.zip holding book/book.epub or book/book.pdf
            if (q.path.endsWith("/book.zip")) {
                JsonObject bk = b.first("books", "bookId", q.path.replaceAll(".*/files/book/", "").replaceAll("/.*", ""));
                if (bk == null) return new Bin(new byte[0], "text/plain", 404);
                boolean pdf = num(bk, "bookType") == 11;
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(bo)) {
                    z.putNextEntry(new ZipEntry(pdf ? "book/book.pdf" : "book/book.epub"));
                    z.write(pdf ? "%PDF-1.1\n%placeholder\n".getBytes(StandardCharsets.UTF_8)
                            : epub(str(bk, "bookName"), str(bk, "bookSummary")));
                    z.closeEntry();
                }
                return new Bin(bo.toByteArray(), "application/zip");
            }
            String id = q.path.replaceAll(".*/", "").replaceAll("\\..*", "");
            JsonObject book = b.first("books", "bookId", id);
            return new Bin(epub(book == null ? "Book " + id : str(book, "bookName"),
                    book == null ? "" : str(book, "bookSummary")), "application/epub+zip");
        });
    }

    /** Serves any path by its file type; paths without one answer 404. */
    static BackEnd.Route fallback(BackEnd b) {
        return q -> {
            String p = q.path.toLowerCase();
            String ext = p.contains(".") ? p.substring(p.lastIndexOf('.') + 1) : "";
            switch (ext) {
                case "png": case "jpg": case "jpeg": case "gif": case "webp": case "bmp":
                    if (p.contains("/files/pic/col_"))
                        return new Bin(icon(p.replaceAll(".*/", "")), "image/png");
                    return new Bin(png(null, 160, 100), "image/png");
                case "zip":
                    return new Bin(templateZip(), "application/zip");
                case "epub":
                    return new Bin(epub("Book", ""), "application/epub+zip");
                case "mp3": case "m4a": case "aac": case "wav":
                    return new Bin(silentMp3(), "audio/mpeg");
                case "mp4": case "flv": case "mov": case "ts":
                    return new Bin(placeholderMp4(), "video/mp4");
                case "m3u8":
                    return new Bin("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\nseg0.ts\n#EXT-X-ENDLIST\n"
                            .getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
                case "ttf": case "otf": case "woff":
                    return new Bin("placeholder font".getBytes(StandardCharsets.UTF_8), "font/ttf");
                case "txt":
                    return "Placeholder text file " + q.path;
                case "pdf":
                    return new Bin("%PDF-1.1\n%placeholder\n".getBytes(StandardCharsets.UTF_8), "application/pdf");
                case "js":
                    return new Bin("/* placeholder */".getBytes(StandardCharsets.UTF_8), "application/javascript");
                case "css":
                    return new Bin("".getBytes(StandardCharsets.UTF_8), "text/css");
                case "html": case "htm": case "jspx": case "jhtml": case "jsp":
                    return page(b, q);
                default:
                    if (q.path.startsWith("/sso") || q.path.startsWith("/snspage") || q.path.startsWith("/s/")
                            || q.path.equals("/") || q.path.startsWith("/share"))
                        return page(b, q);
                    return new Bin(GSON.toJson(fail(404, "no such endpoint: " + q.path)).getBytes(StandardCharsets.UTF_8),
                            "application/json;charset=utf-8", 404);
            }
        };
    }

    /** A plain H5 page; its title comes from the seed's "pages" map when the path is listed there. */
    static String page(BackEnd b, BackEnd.Req q) {
        JsonObject pages = b.db.has("pages") ? b.db.getAsJsonObject("pages") : new JsonObject();
        String key = q.path.replaceAll("^/(web|snspage|s)/", "/");
        String title = pages.has(key) ? str(pages, key) : q.path.replaceAll(".*/", "");
        String user = q.any("userName", "username", "uid");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + (user.isEmpty() ? "" : "<p>" + esc(user) + "</p>") + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small PNG: a flat colour, or the given digits drawn as seven-segment figures. */
    static byte[] png(String digits, int w, int h) throws IOException {
        int bg = digits == null ? 0xB0C4DE : 0xFFFFFF, fg = 0x203060;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, bg);
        if (digits != null) {
            // segments a..g as {x, y, width, height} in a 12x20 cell
            int[][] seg = {{2, 0, 8, 2}, {10, 1, 2, 8}, {10, 11, 2, 8}, {2, 18, 8, 2}, {0, 11, 2, 8}, {0, 1, 2, 8}, {2, 9, 8, 2}};
            String[] on = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
            for (int i = 0; i < digits.length(); i++)
                for (char c : on[digits.charAt(i) - '0'].toCharArray()) {
                    int[] r = seg[c - 'a'];
                    for (int y = 10 + r[1]; y < 10 + r[1] + r[3] && y < h; y++)
                        for (int x = 10 + i * 22 + r[0]; x < 10 + i * 22 + r[0] + r[2] && x < w; x++) px[y * w + x] = fg;
                }
        }
        return encode(px, w, h);
    }

    /** A column's icon (col_ID.png, col_ID_on.png for the chosen state): one plain shape by the id's hundreds, grey or red. */
    static byte[] icon(String name) throws IOException {
        int n = 48, shape = Integer.parseInt(name.replaceAll("\\D", "")) / 100 % 5, fg = name.contains("_on") ? 0xD32F2F : 0x757575;
        int[] px = new int[n * n];
        for (int y = 0; y < n; y++)
            for (int x = 0; x < n; x++) {
                // twice the offsets from the centre: circle, square, triangle, diamond, bar
                int dx = Math.abs(2 * x - n + 1), dy = 2 * y - n + 1;
                boolean in = shape == 0 ? dx * dx + dy * dy <= 36 * 36 : shape == 1 ? dx <= 30 && Math.abs(dy) <= 30
                        : shape == 2 ? dy >= -36 && dy <= 32 && dx <= (dy + 36) / 2 : shape == 3 ? dx + Math.abs(dy) <= 38
                        : dx <= 40 && Math.abs(dy) <= 16;
                px[y * n + x] = in ? fg : 0xFFFFFF;
            }
        return encode(px, n, n);
    }

    private static byte[] encode(int[] px, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x];
                raw.write(p >> 16 & 255);
                raw.write(p >> 8 & 255);
                raw.write(p & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0)
                .put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The article template zip: localClientTemplate/<page>.html, all the same minimal page. */
    static byte[] templateZip() throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{font-family:sans-serif;margin:12px;font-size:17px;line-height:1.6}"
                + "h1{font-size:21px}.meta{color:#888;font-size:13px}img{max-width:100%}</style>"
                + "<script src=\"articleJson.js\"></script></head><body>"
                + "<h1 id=\"title\"></h1><div class=\"meta\" id=\"meta\"></div><div id=\"content\"></div>"
                + "<script>var a=(typeof articleJson!='undefined'&&articleJson)||{};"
                + "document.getElementById('title').textContent=a.title||'';"
                + "document.getElementById('meta').textContent=[a.source,a.publishtime,a.author&&a.author.title]"
                + ".filter(function(x){return x;}).join('  ');"
                + "var c=a.content||'';(a.images||[]).forEach(function(g){(g.imagearray||[]).forEach(function(i){"
                + "c+='<p><img src=\"'+i.imageUrl+'\"></p>';});});"
                + "document.getElementById('content').innerHTML=c;"
                + "function funFromjs(){}function columnList(){}function isShare(){}function isWx(){}"
                + "function isPraised(){}function changeFollowImg(){}function changeSub(){}"
                + "function changeFontSize(s){document.body.style.fontSize=(17+2*(+s||0))+'px';}</script></body></html>";
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            for (String t : TEMPLATES) {
                z.putNextEntry(new ZipEntry(t));
                z.write(html.getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return bo.toByteArray();
    }

    /** A minimal EPUB 2 book with one chapter holding the title and summary. */
    static byte[] epub(String title, String summary) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            byte[] mt = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            m.setMethod(ZipEntry.STORED);
            m.setSize(mt.length);
            CRC32 crc = new CRC32();
            crc.update(mt);
            m.setCrc(crc.getValue());
            z.putNextEntry(m);
            z.write(mt);
            z.closeEntry();
            String t = esc(title);
            put(z, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" "
                    + "media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(z, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t
                    + "</dc:title><dc:language>zh</dc:language><dc:identifier id=\"id\">" + t + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/><item id=\"ncx\" href=\"toc.ncx\" "
                    + "media-type=\"application/x-dtbncx+xml\"/></manifest><spine toc=\"ncx\"><itemref idref=\"c1\"/></spine></package>");
            put(z, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                    + "version=\"2005-1\"><head/><docTitle><text>" + t + "</text></docTitle><navMap><navPoint id=\"p1\" playOrder=\"1\">"
                    + "<navLabel><text>" + t + "</text></navLabel><content src=\"c1.xhtml\"/></navPoint></navMap></ncx>");
            put(z, "OEBPS/c1.xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
                    + "<title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + esc(summary) + "</p></body></html>");
        }
        return bo.toByteArray();
    }

    private static void put(ZipOutputStream z, String name, String text) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(text.getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
    }

    /** About one second of silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz). */
    static byte[] silentMp3() {
        byte[] out = new byte[417 * 38];
        for (int f = 0; f < 38; f++) {
            int o = f * 417;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0xC4; // mono
        }
        return out;
    }

    /** Placeholder video bytes: an MP4 file-type box only. */
    static byte[] placeholderMp4() {
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
