description = '${projectName}-orm'
