CREATE TABLE tbl_province_info (id INTEGER PRIMARY KEY, name TEXT);
