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

-- Systémové formuláře Administrátor → Uživatelé a Skupiny (jen pro admina, čte je skupina 1);
-- XML je v db/forms/, create.sh ho předá v psql proměnných. Opakované spuštění XML obnoví.
INSERT INTO forms (form_id, form_text_id, xml, system)
    SELECT COALESCE(MAX(form_id), 0) + 1, 'form_admin_users', :'form_admin_users', true FROM forms
    ON CONFLICT (form_text_id) DO UPDATE SET xml = EXCLUDED.xml, system = true;
INSERT INTO forms (form_id, form_text_id, xml, system)
    SELECT COALESCE(MAX(form_id), 0) + 1, 'form_admin_groups', :'form_admin_groups', true FROM forms
    ON CONFLICT (form_text_id) DO UPDATE SET xml = EXCLUDED.xml, system = true;

-- Ukázkový formulář uživatelského menu Sklad → Zboží (config.properties, usermenu.1).
INSERT INTO forms (form_id, form_text_id, xml, system)
    SELECT COALESCE(MAX(form_id), 0) + 1, 'zbozi', :'zbozi', false FROM forms
    ON CONFLICT (form_text_id) DO UPDATE SET xml = EXCLUDED.xml;
