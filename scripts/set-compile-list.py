#!/usr/bin/env python3
"""Writes the files of scripts/compile-list.txt into the pom's compile lists.

Each line is a path under src/main/java (or one starting with stubs/). Kotlin compiles every
listed file (and reads the listed Java files); javac compiles the listed Java files.
"""
import os
import re

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
files = sorted({line.strip() for line in open(os.path.join(root, 'scripts', 'compile-list.txt')) if line.strip()})


def full(path):
    return path if path.startswith('stubs/') else 'src/main/java/' + path


pom_path = os.path.join(root, 'pom.xml')
pom = open(pom_path).read()
kotlin = '\n'.join(f'                                <sourceDir>{full(f)}</sourceDir>' for f in files)
pom = re.sub(r'(<id>compile</id>.*?<sourceDirs>\n).*?(\n\s*</sourceDirs>)',
             lambda m: m.group(1) + kotlin + m.group(2), pom, count=1, flags=re.S)
java = '\n'.join(f'                                <include>{f}</include>' for f in files if f.endswith('.java'))
pom = re.sub(r'(<includes>\n).*?(\n\s*</includes>)',
             lambda m: m.group(1) + '                                <include>**/R.java</include>\n' + java + m.group(2),
             pom, count=1, flags=re.S)
open(pom_path, 'w').write(pom)
