CREATE TABLE object_id (
  name varchar(64) PRIMARY KEY,
  max_id bigint NOT NULL DEFAULT 0
);

-- Locks and increments the row of p_name; null where there is no such row.
CREATE FUNCTION get_object_id(p_name varchar) RETURNS bigint AS $$
DECLARE
  new_id bigint;
BEGIN
  UPDATE object_id SET max_id = max_id + 1 WHERE name = p_name
    RETURNING max_id INTO new_id;
  RETURN new_id;
END
$$ LANGUAGE plpgsql;
