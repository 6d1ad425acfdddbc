-- Datová databáze (DSN dataDB) s malými ukázkovými tabulkami, na které se ptají formuláře.
-- Lze spustit opakovaně (db/create.sh).

CREATE TABLE IF NOT EXISTS sklady (
    sklad_id        integer PRIMARY KEY,
    nazev           varchar(100) NOT NULL,
    mesto           varchar(100)
);

CREATE TABLE IF NOT EXISTS zbozi (
    zbozi_id        integer PRIMARY KEY,
    nazev           varchar(100) NOT NULL,
    cena            numeric(10,2),
    mnozstvi        integer,
    sklad_id        integer REFERENCES sklady,
    naskladneno     date,
    aktivni         boolean NOT NULL DEFAULT true
);

INSERT INTO sklady VALUES
    (1, 'Hlavní sklad', 'Praha'),
    (2, 'Výdejna Brno', 'Brno')
    ON CONFLICT DO NOTHING;

INSERT INTO zbozi VALUES
    (1, 'Šroub M6', 1.50, 1200, 1, '2024-01-15', true),
    (2, 'Matice M6', 0.80, 3000, 1, '2024-01-15', true),
    (3, 'Podložka 6', 0.30, 5000, 2, '2024-02-03', true),
    (4, 'Vrták 8 mm', 45.00, 40, 2, '2024-03-20', true),
    (5, 'Kladivo', 250.00, 12, 1, '2023-11-30', false)
    ON CONFLICT DO NOTHING;
