#!/usr/bin/env python3
"""Rewrites the compiler excludes list in pom.xml: `excludes.py set FILE` (one path per line,
relative to src/main/java), or `excludes.py list` to print the current list."""
import re, sys
POM = "pom.xml"
text = open(POM, encoding="utf-8").read()
m = re.search(r"(<!--EXCLUDES-BEGIN-->\n)(.*?)(\s*<!--EXCLUDES-END-->)", text, re.S)
if sys.argv[1] == "list":
    print("\n".join(re.findall(r"<exclude>(.*?)</exclude>", m.group(2))))
else:
    paths = sorted({l.strip() for l in open(sys.argv[2]) if l.strip()})
    body = "".join(f"                        <exclude>{p}</exclude>\n" for p in paths)
    text = text[:m.start(2)] + body.rstrip("\n") + text[m.end(2):]
    open(POM, "w", encoding="utf-8").write(text)
