# Stand-in for the app's unserved ad-config server: POST /api/queryConfigByKey (form key=...) answered from a JSON file of configs by key.
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

parser = argparse.ArgumentParser(description="Ad-config server stand-in (127.0.0.1 only)")
parser.add_argument("--port", type=int, default=8089)
parser.add_argument("--config", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "configs.json"), help="JSON object: key -> reply")
args = parser.parse_args()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path.split("?")[0] != "/api/queryConfigByKey":
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        key = parse_qs(body).get("key", [""])[0]
        with open(args.config, encoding="utf-8") as f:  # re-read so edits apply at once
            configs = json.load(f)
        reply = configs.get(key, {"code": 404, "closeAd": 0, "obj": None})
        data = json.dumps(reply, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.send_error(404)


server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
print(f"config server ready on http://127.0.0.1:{args.port}/ ({args.config})", flush=True)
server.serve_forever()
