#!/usr/bin/env python3
"""Writes a plain placeholder image: one solid shape (a filled rectangle or circle) in one colour.
Usage: placeholder_png.py OUT.png WIDTH HEIGHT RRGGBB [rect|circle]"""
import struct
import sys
import zlib


def png(path, width, height, colour, shape):
    r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    for y in range(height):
        row = bytearray([0])
        for x in range(width):
            inside = True
            if shape == "circle":
                dx, dy = x - width / 2 + 0.5, y - height / 2 + 0.5
                inside = dx * dx + dy * dy <= (min(width, height) / 2) ** 2
            row += bytes([r, g, b, 255 if inside else 0])
        rows.append(bytes(row))

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xffffffff)

    with open(path, "wb") as out:
        out.write(b"\x89PNG\r\n\x1a\n")
        out.write(chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0)))
        out.write(chunk(b"IDAT", zlib.compress(b"".join(rows), 9)))
        out.write(chunk(b"IEND", b""))


if __name__ == "__main__":
    png(sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4], sys.argv[5] if len(sys.argv) > 5 else "rect")
