#!/usr/bin/env python3
"""Stand-in for the pile platform server (not the real platform).

Answers GET /pile/rid?rid=<rid> with {"resultcode": "0", "data": [zones]}, the zones (each with
its piles) that the data file lists under that rid; a rid the file does not list gets result code
"1" (no piles for that cell) and an empty list.

Usage: platform.py PORT DATA.json
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def main():
    port = int(sys.argv[1])
    with open(sys.argv[2], encoding="utf-8") as data:
        zones_by_rid = json.load(data)

    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlparse(self.path)
            if url.path != "/pile/rid":
                self.send_error(404)
                return
            rid = parse_qs(url.query).get("rid", [""])[0]
            if rid in zones_by_rid:
                answer = {"resultcode": "0", "data": zones_by_rid[rid]}
            else:
                answer = {"resultcode": "1", "message": "no piles in cell " + rid, "data": []}
            body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()


if __name__ == "__main__":
    main()
