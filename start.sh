#!/usr/bin/env bash
# Starts the app: the resource server stand-in on this machine, then HomeActivity under Robolectric (the app's host
# here), with the app's setting pointed at that server. Saves target/home.png and prints the texts the home shows.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
