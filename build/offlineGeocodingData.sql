-- Schema of src/main/assets/offlineGeocodingData.sqlite: the tables and columns LocationSqlBuilder
-- reads and writes, and nothing else. Regenerate with:
--   rm -f src/main/assets/offlineGeocodingData.sqlite
--   sqlite3 -cmd ".load mod_spatialite" src/main/assets/offlineGeocodingData.sqlite < build/offlineGeocodingData.sql
SELECT InitSpatialMetadata(1, 'NONE');
SELECT InsertEpsgSrid(4326);

CREATE TABLE Location (
    uniqueId INTEGER PRIMARY KEY AUTOINCREMENT,
    id INTEGER NOT NULL,
    source TEXT NOT NULL,
    countryCode TEXT,
    countryArea TEXT,
    boundaryAdminLevel INTEGER,
    featureClass TEXT,
    featureCode TEXT
);
CREATE INDEX Location_id_source ON Location (id, source);

CREATE TABLE LocationName (
    locationUniqueId INTEGER REFERENCES Location (uniqueId),
    locale TEXT,
    name TEXT NOT NULL,
    isDefault TEXT
);
CREATE INDEX LocationName_location ON LocationName (locationUniqueId);

-- Full-text index of the names; its rowid is the LocationName rowid.
CREATE VIRTUAL TABLE LocationName_FTS USING fts4 (name);
CREATE TRIGGER LocationName_FTS_insert AFTER INSERT ON LocationName BEGIN
    INSERT INTO LocationName_FTS (rowid, name) VALUES (new.rowid, new.name);
END;

-- One geometry table per kind, keyed by the location so that SpatialIndex rowids are location ids.
CREATE TABLE LocationPoint (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationPoint', 'geom', 4326, 'POINT', 'XY');
SELECT CreateSpatialIndex('LocationPoint', 'geom');

CREATE TABLE LocationMultiPoint (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationMultiPoint', 'geom', 4326, 'MULTIPOINT', 'XY');
SELECT CreateSpatialIndex('LocationMultiPoint', 'geom');

CREATE TABLE LocationLine (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationLine', 'geom', 4326, 'LINESTRING', 'XY');
SELECT AddGeometryColumn('LocationLine', 'geomCentroid', 4326, 'POINT', 'XY');
SELECT CreateSpatialIndex('LocationLine', 'geom');

CREATE TABLE LocationMultiLine (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationMultiLine', 'geom', 4326, 'MULTILINESTRING', 'XY');
SELECT AddGeometryColumn('LocationMultiLine', 'geomCentroid', 4326, 'POINT', 'XY');
SELECT CreateSpatialIndex('LocationMultiLine', 'geom');

CREATE TABLE LocationPolygon (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationPolygon', 'geom', 4326, 'POLYGON', 'XY');
SELECT AddGeometryColumn('LocationPolygon', 'geomCentroid', 4326, 'POINT', 'XY');
SELECT CreateSpatialIndex('LocationPolygon', 'geom');

CREATE TABLE LocationMultiPolygon (locationUniqueId INTEGER PRIMARY KEY);
SELECT AddGeometryColumn('LocationMultiPolygon', 'geom', 4326, 'MULTIPOLYGON', 'XY');
SELECT AddGeometryColumn('LocationMultiPolygon', 'geomCentroid', 4326, 'POINT', 'XY');
SELECT CreateSpatialIndex('LocationMultiPolygon', 'geom');

-- The inserts write geom only; the centroid the queries read follows it.
CREATE TRIGGER LocationLine_centroid AFTER INSERT ON LocationLine BEGIN
    UPDATE LocationLine SET geomCentroid = Centroid(new.geom) WHERE locationUniqueId = new.locationUniqueId;
END;
CREATE TRIGGER LocationMultiLine_centroid AFTER INSERT ON LocationMultiLine BEGIN
    UPDATE LocationMultiLine SET geomCentroid = Centroid(new.geom) WHERE locationUniqueId = new.locationUniqueId;
END;
CREATE TRIGGER LocationPolygon_centroid AFTER INSERT ON LocationPolygon BEGIN
    UPDATE LocationPolygon SET geomCentroid = Centroid(new.geom) WHERE locationUniqueId = new.locationUniqueId;
END;
CREATE TRIGGER LocationMultiPolygon_centroid AFTER INSERT ON LocationMultiPolygon BEGIN
    UPDATE LocationMultiPolygon SET geomCentroid = Centroid(new.geom) WHERE locationUniqueId = new.locationUniqueId;
END;

-- GeocoderConstants.DATABASE_VERSION: OfflineGeocoder reinstalls the asset when this differs.
PRAGMA user_version = 1;
VACUUM;
