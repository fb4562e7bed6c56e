// Placeholder art of the local server (stands in for the anchors' recorded videos, which can't be
// had): a one-second MP4 of a 16x16 frame in one solid colour, as /media/*.jpg are solid squares.
// The frame is H.264 (Baseline, one IDR slice whose one macroblock is I_PCM: raw samples, so no
// encoder is needed).
package com.lanrevel.live.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class PlaceholderVideo {

    private PlaceholderVideo() {
    }

    /** The MP4 file of one frame in the colour [rgb]. */
    static byte[] mp4(int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        int y = clamp(16 + (66 * r + 129 * g + 25 * b + 128) / 256);
        int cb = clamp(128 + (-38 * r - 74 * g + 112 * b + 128) / 256);
        int cr = clamp(128 + (112 * r - 94 * g - 18 * b + 128) / 256);

        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xc0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0).trailing();
        Bits slice = new Bits();
        // first_mb 0, slice_type 7 (I), pps 0, frame_num 0 (4 bits), idr_pic_id 0, ref marking 0 0, qp delta 0
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0);
        slice.ue(25).align(); // mb_type I_PCM, then pcm_alignment_zero_bits
        for (int i = 0; i < 256; i++) slice.u(8, y);
        for (int i = 0; i < 64; i++) slice.u(8, cb);
        for (int i = 0; i < 64; i++) slice.u(8, cr);
        slice.trailing();
        byte[] spsNal = nal(0x67, sps.bytes()), ppsNal = nal(0x68, pps.bytes()), idr = nal(0x65, slice.bytes());

        Box ftyp = new Box("ftyp").str("isom").u32(512).str("isomavc1");
        // the sample's offset: after ftyp, moov (its size does not depend on the offset) and mdat's header
        int offset = ftyp.size() + moov(spsNal, ppsNal, idr.length, 0).size() + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ftyp.writeTo(out);
        moov(spsNal, ppsNal, idr.length, offset).writeTo(out);
        new Box("mdat").u32(idr.length).raw(idr).writeTo(out);
        return out.toByteArray();
    }

    private static Box moov(byte[] sps, byte[] pps, int nalLength, int offset) {
        Box avcc = new Box("avcC").u8(1).u8(66).u8(0xc0).u8(10).u8(0xff).u8(0xe1)
                .u16(sps.length).raw(sps).u8(1).u16(pps.length).raw(pps);
        Box avc1 = new Box("avc1").zeros(6).u16(1).zeros(16).u16(16).u16(16).u32(0x00480000).u32(0x00480000)
                .u32(0).u16(1).zeros(32).u16(0x18).u16(0xffff).box(avcc);
        Box stbl = new Box("stbl")
                .box(new Box("stsd").u32(0).u32(1).box(avc1))
                .box(new Box("stts").u32(0).u32(1).u32(1).u32(1000))
                .box(new Box("stsc").u32(0).u32(1).u32(1).u32(1).u32(1))
                .box(new Box("stsz").u32(0).u32(0).u32(1).u32(4 + nalLength))
                .box(new Box("stco").u32(0).u32(1).u32(offset));
        Box minf = new Box("minf")
                .box(new Box("vmhd").u32(1).zeros(8))
                .box(new Box("dinf").box(new Box("dref").u32(0).u32(1).box(new Box("url ").u32(1))))
                .box(stbl);
        Box mdia = new Box("mdia")
                .box(new Box("mdhd").u32(0).u32(0).u32(0).u32(1000).u32(1000).u16(0x55c4).u16(0))
                .box(new Box("hdlr").u32(0).u32(0).str("vide").zeros(12).str("Video").u8(0))
                .box(minf);
        Box trak = new Box("trak")
                .box(new Box("tkhd").u32(3).u32(0).u32(0).u32(1).u32(0).u32(1000).zeros(8).u16(0).u16(0).u16(0).u16(0)
                        .matrix().u32(16 << 16).u32(16 << 16))
                .box(mdia);
        return new Box("moov")
                .box(new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(1000).u32(0x00010000).u16(0x0100).zeros(10)
                        .matrix().zeros(24).u32(2))
                .box(trak);
    }

    private static int clamp(int v) {
        // 1..254 keeps the raw samples clear of the NAL start-code bytes
        return Math.max(1, Math.min(254, v));
    }

    /** A NAL unit: its header byte, then the payload with emulation-prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** An RBSP written bit by bit (u(n), ue(v), se(v)). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** An ISO BMFF box: its payload, then its size and type in front. */
    private static final class Box {
        private final String type;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Box(String type) {
            this.type = type;
        }

        Box u8(int v) {
            body.write(v);
            return this;
        }

        Box u16(int v) {
            return u8(v >> 8).u8(v & 0xff);
        }

        Box u32(int v) {
            return u16(v >>> 16).u16(v & 0xffff);
        }

        Box zeros(int n) {
            for (int i = 0; i < n; i++) body.write(0);
            return this;
        }

        Box str(String s) {
            return raw(s.getBytes(StandardCharsets.US_ASCII));
        }

        Box raw(byte[] b) {
            body.write(b, 0, b.length);
            return this;
        }

        Box matrix() {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        Box box(Box child) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            child.writeTo(b);
            return raw(b.toByteArray());
        }

        int size() {
            return 8 + body.size();
        }

        void writeTo(ByteArrayOutputStream out) {
            int size = size();
            out.write(size >>> 24);
            out.write((size >> 16) & 0xff);
            out.write((size >> 8) & 0xff);
            out.write(size & 0xff);
            out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
            byte[] b = body.toByteArray();
            out.write(b, 0, b.length);
        }
    }
}
