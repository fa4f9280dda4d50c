#!/usr/bin/env bash
# Builds the stand-in of the native library idp-shared (stubs/native/idp-shared.c) into the class
# path folder where JNA looks for a library of this platform (run by maven-antrun-plugin).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
case "$(uname -m)" in
  aarch64|arm64) prefix=linux-aarch64 ;;
  x86_64|amd64) prefix=linux-x86-64 ;;
  *) prefix=linux-$(uname -m) ;;
esac
out=$base/target/classes/$prefix
mkdir -p "$out"
gcc -shared -fPIC -O0 -o "$out/libidp-shared.so" "$base/stubs/native/idp-shared.c"
