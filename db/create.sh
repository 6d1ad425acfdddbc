#!/usr/bin/env bash
# Vytvoří v PostgreSQL na tomto stroji roli rendavex a databáze rendavex_desc (popisná, DSN
# descriptionDB) a rendavex_data (data, DSN dataDB) a nahraje do nich schéma a data.
# Spouští root; PostgreSQL musí běžet. Opakované spuštění nic nemaže.
set -euo pipefail
cd "$(dirname "$0")"

pg() { runuser -u postgres -- psql -X -q -v ON_ERROR_STOP=1 "$@"; }

pg -d postgres <<'SQL'
SELECT 'CREATE ROLE rendavex LOGIN PASSWORD ''rendavex'''
    WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'rendavex') \gexec
SELECT 'CREATE DATABASE ' || d || ' OWNER rendavex'
    FROM unnest(ARRAY['rendavex_desc', 'rendavex_data']) d
    WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = d) \gexec
SQL

# tabulky patří roli rendavex, pod kterou se připojuje server
# seed.sql vkládá XML systémových formulářů z forms/ jako psql proměnné :'form_admin_…'
{ echo 'SET ROLE rendavex; SET client_min_messages = warning;'; cat schema.sql seed.sql; } | pg -d rendavex_desc \
    -v form_admin_users="$(cat forms/form_admin_users.xml)" -v form_admin_groups="$(cat forms/form_admin_groups.xml)" \
    -v zbozi="$(cat forms/zbozi.xml)"
{ echo 'SET ROLE rendavex; SET client_min_messages = warning;'; cat data.sql; } | pg -d rendavex_data
echo "rendavex_desc and rendavex_data ready"
