<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the XML export of a query result (ExportXMLBasicFormatter: exportedResults with
     queryInfo, columnNames and records) into an HTML table to print from the browser. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/exportedResults">
    <html>
      <head>
        <title><xsl:value-of select="queryInfo/@name"/></title>
        <style type="text/css">
          table { border-collapse: collapse; }
          th, td { border: 1px solid #808080; padding: 2px 6px; text-align: left; vertical-align: top; }
          th { background-color: #e0e0e0; }
        </style>
      </head>
      <body>
        <h3><xsl:value-of select="queryInfo/@name"/></h3>
        <p><xsl:value-of select="@creationTime"/></p>
        <table>
          <tr>
            <xsl:for-each select="columnNames/columnName">
              <th><xsl:value-of select="."/></th>
            </xsl:for-each>
          </tr>
          <xsl:for-each select="records/record">
            <tr>
              <xsl:for-each select="field">
                <td><xsl:value-of select="."/></td>
              </xsl:for-each>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
