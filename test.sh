#!/usr/bin/env bash
# Builds the library and runs every test. Starts a local MariaDB when none
# answers (installing it from Debian's packages when missing), makes the test
# database and user, then runs the Maven tests.
set -euo pipefail
cd "$(dirname "$0")"

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    if ! command -v mariadbd >/dev/null 2>&1; then
        apt-get update -qq
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
    fi
    service mariadb start >/dev/null
    for i in $(seq 1 30); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS backend_test;
CREATE USER IF NOT EXISTS 'backend'@'localhost' IDENTIFIED BY 'backend';
CREATE USER IF NOT EXISTS 'backend'@'127.0.0.1' IDENTIFIED BY 'backend';
GRANT ALL ON backend_test.* TO 'backend'@'localhost';
GRANT ALL ON backend_test.* TO 'backend'@'127.0.0.1';
SQL

mvn -B test
