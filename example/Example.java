/*
 * Runs a demo against Derby's in-memory database. It creates a table with a BLOB column and stores
 * a PNG image and UTF-8 text in it as bytes. It lets DialectFactory pick a dialect from the
 * connection metadata and prints the columns that dialect reports. It then reads both rows back
 * through DataUtils.resolveOtherValue and prints the pool information before and after the
 * connection is closed.
 */
import com.fr.data.DataUtils;
import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.DialectFactory;
import com.fr.data.core.db.field.FieldMessage;
import com.fr.data.pool.MemoryConnection;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.imageio.ImageIO;

/**
 * Pools an embedded Derby connection, stores a picture and a text in a BLOB column, and shows what
 * the library makes of them.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The memory: subprotocol keeps the database in RAM, and create=true makes Derby create it
        // on first connect, so a new JVM starts with no PHOTO table.
        Connection conn = MemoryConnection.create("org.apache.derby.jdbc.EmbeddedDriver",
                "jdbc:derby:memory:example;create=true", null, null, null);
        Statement stmt = conn.createStatement();
        stmt.executeUpdate("CREATE TABLE photo (id INT PRIMARY KEY, name VARCHAR(40), content BLOB)");

        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        PreparedStatement insert = conn.prepareStatement("INSERT INTO photo VALUES (?, ?, ?)");
        insert.setInt(1, 1);
        insert.setString(2, "picture.png");
        insert.setBytes(3, png.toByteArray());
        insert.executeUpdate();
        insert.setInt(1, 2);
        insert.setString(2, "note.txt");
        insert.setBytes(3, "stored as a BLOB".getBytes("UTF-8"));
        insert.executeUpdate();

        Dialect dialect = DialectFactory.generateDialect(conn);
        System.out.println("Dialect: " + dialect.getClass().getSimpleName());
        // Derby keeps unquoted identifiers in upper case, hence PHOTO; APP is the schema Derby
        // uses when no user name is given.
        for (FieldMessage field : dialect.getTableFieldsMessage(conn, "PHOTO", "APP", null)) {
            System.out.println("Field " + field.getColumnName() + " type " + field.getColumnType()
                    + " size " + field.getColumnSize() + " primary key " + field.isPrimaryKey());
        }

        System.out.println("Pool while the connection is out: " + MemoryConnection.getJSONConnectionInfo());
        ResultSet rs = stmt.executeQuery("SELECT name, content FROM photo ORDER BY id");
        while (rs.next()) {
            // Both rows share one BLOB column, so which branch runs depends only on what
            // resolveOtherValue returns for each value; the row's name is passed as the last
            // argument.
            Object value = DataUtils.resolveOtherValue(rs.getBlob(2), true, false, rs.getString(1));
            if (value instanceof BufferedImage) {
                BufferedImage image = (BufferedImage) value;
                System.out.println(rs.getString(1) + ": an image of " + image.getWidth() + "x" + image.getHeight());
            } else {
                System.out.println(rs.getString(1) + ": " + value);
            }
        }
        rs.close();
        stmt.close();
        conn.close();
        System.out.println("Pool after it came back: " + MemoryConnection.getJSONConnectionInfo());
        MemoryConnection.resetDataSourcePool();
    }
}
