-- Výchozí řádky popisné databáze: skupina s právy admina i editora, uživatel admin
-- s prázdným heslem (přihlásí se s jakýmkoli heslem, pak si ho změní) a datový zdroj dataDB.
-- Lze spustit opakovaně (db/create.sh).

INSERT INTO groups (group_id, group_name, group_admin, group_editor)
    VALUES (1, 'admin', true, true) ON CONFLICT DO NOTHING;
INSERT INTO users (user_id, user_name, user_password)
    VALUES (1, 'admin', '') ON CONFLICT DO NOTHING;
INSERT INTO users_nm_groups (user_id, group_id)
    VALUES (1, 1) ON CONFLICT DO NOTHING;
INSERT INTO data_sources (ds_name)
    VALUES ('dataDB') ON CONFLICT DO NOTHING;
