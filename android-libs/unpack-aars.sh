#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in target/aar-files into target/aars/<artifact>-<version>/.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aars
for f in aar-files/*.aar; do
  d="aars/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d" && (cd "$d" && jar xf "../../$f")
done
