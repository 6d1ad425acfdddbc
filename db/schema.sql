-- Popisná databáze (DSN descriptionDB): uživatelé, skupiny, formuláře, datové zdroje
-- a popis jejich tabulek a sloupců. Typy odpovídají tomu, jak je kód čte:
-- boolean jako java.lang.Boolean, integer jako java.lang.Integer.
-- Lze spustit opakovaně (db/create.sh).

CREATE TABLE IF NOT EXISTS users (
    user_id         integer PRIMARY KEY,
    user_name       varchar(100) NOT NULL UNIQUE,
    user_password   varchar(100) NOT NULL DEFAULT ''  -- '' = bez hesla, jinak 48 hex znaků
);

CREATE TABLE IF NOT EXISTS groups (
    group_id        integer PRIMARY KEY,
    group_name      varchar(100) NOT NULL,
    group_admin     boolean NOT NULL DEFAULT false,
    group_editor    boolean NOT NULL DEFAULT false
);

CREATE TABLE IF NOT EXISTS users_nm_groups (
    user_id         integer NOT NULL,
    group_id        integer NOT NULL,
    PRIMARY KEY (user_id, group_id)
);

CREATE TABLE IF NOT EXISTS forms (
    form_id         integer PRIMARY KEY,
    form_text_id    varchar(100) NOT NULL UNIQUE,
    xml             text NOT NULL,
    system          boolean NOT NULL DEFAULT false  -- systémové formuláře jen pro admina
);

CREATE TABLE IF NOT EXISTS data_sources (
    ds_name         varchar(100) PRIMARY KEY  -- DSN s klíči <DSN>.connString/.user/.password
);

-- plní "fill description tables"
CREATE TABLE IF NOT EXISTS tables (
    id              integer PRIMARY KEY,
    name            varchar(100),
    alias           varchar(100),
    ds_name         varchar(100)
);

CREATE TABLE IF NOT EXISTS columns (
    id              integer PRIMARY KEY,
    name            varchar(100),
    alias           varchar(100),
    type            varchar(100),
    table_name      varchar(100),
    visible         boolean,
    link            boolean
);

-- Kód vkládá řádky příkazem INSERT ... SELECT MAX(id)+1 ... FROM tabulka; v prázdné tabulce
-- dá MAX(id)+1 NULL: první řádek tabulky pak dostane id 1.
CREATE OR REPLACE FUNCTION first_id() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    RETURN jsonb_populate_record(NEW, jsonb_build_object(TG_ARGV[0], 1));
END $$;

CREATE OR REPLACE TRIGGER users_first_id BEFORE INSERT ON users
    FOR EACH ROW WHEN (NEW.user_id IS NULL) EXECUTE FUNCTION first_id('user_id');
CREATE OR REPLACE TRIGGER forms_first_id BEFORE INSERT ON forms
    FOR EACH ROW WHEN (NEW.form_id IS NULL) EXECUTE FUNCTION first_id('form_id');
CREATE OR REPLACE TRIGGER tables_first_id BEFORE INSERT ON tables
    FOR EACH ROW WHEN (NEW.id IS NULL) EXECUTE FUNCTION first_id('id');
CREATE OR REPLACE TRIGGER columns_first_id BEFORE INSERT ON columns
    FOR EACH ROW WHEN (NEW.id IS NULL) EXECUTE FUNCTION first_id('id');
