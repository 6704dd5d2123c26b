#!/usr/bin/env python3
"""Writes the filter engine's PNG data into src/main/res/drawable-nodpi (run from the project root).

lookup_wi_classic: the identity colour lookup table, 512x512, 8x8 tiles of 64x64; tile t (row-major)
holds blue t, and inside a tile x gives red, y gives green (each step 255/63).
animation_color_multiply_red: the solid red multiply texture of the animated blend.
filter_preview_0: the placeholder preview of filter index 0 (grey with a darker disc).
"""
import struct
import zlib


def png(path, width, height, pixel):
    rows = bytearray()
    for y in range(height):
        line = bytearray()
        for x in range(width):
            line.extend(pixel(x, y))
        # PNG filter 1 (Sub): each byte minus the same channel of the pixel to its left.
        rows.append(1)
        rows.extend((line[i] - (line[i - 3] if i >= 3 else 0)) & 0xff for i in range(len(line)))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n")
        f.write(chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)))
        f.write(chunk(b"IDAT", zlib.compress(bytes(rows), 9)))
        f.write(chunk(b"IEND", b""))


def lookup(x, y):
    blue = (y // 64) * 8 + x // 64
    return (round((x % 64) * 255 / 63), round((y % 64) * 255 / 63), round(blue * 255 / 63))


def preview(x, y):
    return (90, 90, 90) if (x - 32) ** 2 + (y - 32) ** 2 < 20 ** 2 else (200, 200, 200)


out = "src/main/res/drawable-nodpi/"
png(out + "lookup_wi_classic.png", 512, 512, lookup)
png(out + "animation_color_multiply_red.png", 16, 16, lambda x, y: (255, 0, 0))
png(out + "filter_preview_0.png", 64, 64, preview)
