#!/usr/bin/env python3
"""Stand-in for the app's online resource server (the host StkResApi.getTagResourceList asks), which cannot be had here.

The app's setting R.string.res_server points its requests at this server. It serves, from the data folder beside it:
  GET /api/tag/getTagResourceList/<tagId>?page=N&pageSize=M
      -> {"code":0,"msg":"ok","data":[{"name":..,"url":..,"thumbUrl":..}, ...]}, the tag's list from data/lists/<tagId>.json,
         paged (page is 1-based, 0 counts as 1); relative urls in the list are made absolute on this server's own address.
         An unknown tag gives code 1 and an empty list.
  GET /<path> -> the file data/<path> (thumbnails and pages).
Run: python3 server.py [port]   (default 18765, listens on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.realpath(__file__)), "data")
LIST_PREFIX = "/api/tag/getTagResourceList/"
TYPES = {".png": "image/png", ".html": "text/html; charset=utf-8", ".json": "application/json"}


def absolute(base, url):
    return url if url.startswith(("http://", "https://")) else base + url


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith(LIST_PREFIX):
            self.send_list(url.path[len(LIST_PREFIX):], parse_qs(url.query))
        else:
            self.send_file(url.path)

    def send_list(self, tag, query):
        path = os.path.join(DATA, "lists", os.path.basename(tag) + ".json")
        if not os.path.isfile(path):
            return self.send(200, "application/json", json.dumps({"code": 1, "msg": "unknown tag", "data": []}).encode())
        with open(path, encoding="utf-8") as f:
            items = json.load(f)
        page = max(1, int(query.get("page", ["1"])[0]))
        size = max(1, int(query.get("pageSize", ["20"])[0]))
        base = "http://" + self.headers.get("Host", "127.0.0.1") + "/"
        data = [dict(item, url=absolute(base, item["url"]), thumbUrl=absolute(base, item["thumbUrl"]))
                for item in items[(page - 1) * size:page * size]]
        self.send(200, "application/json", json.dumps({"code": 0, "msg": "ok", "data": data}).encode())

    def send_file(self, path):
        file = os.path.realpath(os.path.join(DATA, path.lstrip("/")))
        if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
            return self.send(404, "text/plain", b"not found")
        with open(file, "rb") as f:
            self.send(200, TYPES.get(os.path.splitext(file)[1], "application/octet-stream"), f.read())

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
