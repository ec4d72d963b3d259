#!/usr/bin/env bash
# Starts the stand-in backend and runs the app in Robolectric from its launcher (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 | grep -E '^(==|screen:|\[standin\])'
